/*
 * Loads the remote-control icons from the classpath, or from disk when that fails, and hands them
 * out as shared Icon objects. Each public accessor passes a fixed file name to tryGetImage, which
 * adds the directory prefix and asks ImageLoader. ImageLoader keeps one ImageIconWrapper per file
 * name, so each call for the same name returns the same instance. The static block fills that
 * cache at class initialization, so load failures are logged then. asResource maps such an icon
 * back to a resource URL through the full path stored as its description.
 */
package com.ur.polyscope.safety.remotecontrol.internal;

import com.ur.lang.resources.Key;
import com.ur.util.logging.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class RemoteControlImageResource {
    
    private static boolean isG5 = true;

    static {
        if(isG5) {
            tryGetImage("remote_control_large.png");
            tryGetImage("form-warning.png");
            tryGetImage("local_control_large.png");
            tryGetImage("local_control_small.png");
            tryGetImage("remote_control_small.png");
        }
    }
    
    private RemoteControlImageResource() { }

    private static Icon tryGetImage(String fileName) {
        if(isG5) {
            return ImageLoader.getIconImage("/images/menu/", fileName);
        }
        else {
            return ImageLoader.getIconImage("<g3ImagesDir>", fileName);
        }
    }

    @Key("remote_control_large.png")
    public static Icon remoteControlLarge() {
        return tryGetImage("remote_control_large.png");
    }

    @Key("form-warning.png")
    public static Icon formWarning() {
        return tryGetImage("form-warning.png");
    }

    @Key("local_control_large.png")
    public static Icon localControlLarge() {
        return tryGetImage("local_control_large.png");
    }

    @Key("local_control_small.png")
    public static Icon localControlSmall() {
        return tryGetImage("local_control_small.png");
    }
    
    @Key("remote_control_small.png")
    public static Icon remoteControlSmall() {
        return tryGetImage("remote_control_small.png");
    }

    /**
     * Expects an ImageIcon, and any other Icon throws ClassCastException. For icons from this
     * class the description is the full path, such as "/images/menu/remote_control_large.png",
     * which getResource resolves against the classpath.
     */
    public static URL asResource(Icon iconFromImageResource) {
        return RemoteControlImageResource.class.getResource(((ImageIcon)iconFromImageResource).getDescription());
    }

    private static final class ImageLoader {
        
        /**
         * Keyed by file name alone, not by path, so the prefix used on the first request for a
         * name is the one that stays in the cache.
         */
        private static final HashMap<String, Icon> cachedIconResources = new HashMap<>();

        static Icon getIconImage(String path, String resource) {
            if (!cachedIconResources.containsKey(resource)) {
                String resourcePath = path + resource;
                // A failed load still stores a wrapper without an image, so the load is not
                // retried on later calls.
                cachedIconResources.put(resource, new ImageIconWrapper(resourcePath, tryToLoadImage(resourcePath)));
            }
            return cachedIconResources.get(resource);
        }

        private static BufferedImage tryToLoadImage(String resource) {
            try {
                // getResource yields null for a missing resource and ImageIO.read then throws
                // IllegalArgumentException, which is why that exception is caught together with
                // IOException.
                return ImageIO.read(ImageLoader.class.getResource(resource));
            } catch (IOException | IllegalArgumentException e1) {
                Log.warning("Failed to load image as bundle resource", e1);
                try {
                    return ImageIO.read(new File(resource));
                } catch (IOException e2) {
                    Log.warning("Failed to load image as file '" + resource + "'.", e2);
                }
            }
            return null;
        }

        private static class ImageIconWrapper extends ImageIcon {
            private final String name;
            private final String fullName;
            ImageIconWrapper(String fullPathToResource, BufferedImage image) {
                if (image != null) {
                    setImage(image);
                }
                // Keeps the text after the last '/', so "/images/menu/form-warning.png" gives
                // "form-warning.png". With no '/', lastIndexOf returns -1, the substring starts at
                // 0 and the whole string is kept.
                this.name = fullPathToResource.substring(fullPathToResource.lastIndexOf('/')+1);
                this.fullName = fullPathToResource;
            }
            @Override
            public String getDescription() {
                return fullName;
            }            
            @Override
            public String toString() {
                return "ImageIcon '" + this.name + "'";
            }            
        }
    }

}

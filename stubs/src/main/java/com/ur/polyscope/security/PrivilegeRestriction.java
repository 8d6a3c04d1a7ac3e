// Stand-in for PolyScope (the host program): an extension that restricts the pendant's privileges in some states.
package com.ur.polyscope.security;

public interface PrivilegeRestriction {
    boolean isRestrictedIn(UserAccessState userAccessState);
}

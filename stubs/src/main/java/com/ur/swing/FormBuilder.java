// Stand-in for PolyScope (the host program): lays components out on a grid, row by row.
// end() starts the next row, end(n) skips n rows (past components spanning rows), spacer() leaves a cell empty.
package com.ur.swing;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class FormBuilder {

    public enum PanelConstraints {
        SPAN_2_ROWS,
        SPAN_4_COLUMNS
    }

    private final JPanel panel = new JPanel(new GridBagLayout());
    private int row;
    private int column;

    public FormBuilder component(JComponent component, PanelConstraints... constraints) {
        List<PanelConstraints> spans = Arrays.asList(constraints);
        GridBagConstraints cell = new GridBagConstraints();
        cell.gridx = column;
        cell.gridy = row;
        cell.gridwidth = spans.contains(PanelConstraints.SPAN_4_COLUMNS) ? 4 : 1;
        cell.gridheight = spans.contains(PanelConstraints.SPAN_2_ROWS) ? 2 : 1;
        cell.fill = GridBagConstraints.BOTH;
        cell.weightx = 1;
        panel.add(component, cell);
        column += cell.gridwidth;
        return this;
    }

    public FormBuilder spacer() {
        return component((JComponent) Box.createHorizontalStrut(10));
    }

    public FormBuilder end() {
        return end(1);
    }

    public FormBuilder end(int rows) {
        row += rows;
        column = 0;
        return this;
    }

    public JPanel getPanel() {
        return panel;
    }
}

/*
 * Holds the StyleProperties runs for the character range startCp..endCp, with separate first and
 * last run fields and an index; runs is a raw ArrayList that addRun appends to and clearRuns
 * empties.
 */
package com.lanrobex.sdk.word.demo.office.word.document;

import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

import java.util.ArrayList;

public class RunList {

    public int startCp;
    public int endCp;
    
    public StyleProperties firstRun; 
    public int lastIndex;
    public StyleProperties lastRun;
    
    public ArrayList runs = new ArrayList();

    public void clearRuns()
    {
        runs.clear();
    }
    
    
    public void addRun(StyleProperties prop)
    {
        runs.add(prop);
    }
    
    
}

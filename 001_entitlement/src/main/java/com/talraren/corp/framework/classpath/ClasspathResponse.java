/*
 * Compares a caller's class path string with this JVM's java.class.path, recording each caller
 * entry the server lacks and, on request, returning the server's class path. The static factory of
 * does all the work; the getters and setters only carry the serializable result.
 */
package com.talraren.corp.framework.classpath;

import com.talraren.corp.framework.exception.PreconditionException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClasspathResponse implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String output;

    private List<String> absentEntries;

    /**
     * The class path of this server (when the output is required) and the entries of the given class path that it lacks.
     *
     * @exception PreconditionException with reason code 1 when the given class path has an empty entry
     */
    public static ClasspathResponse of(String inputString, boolean outputRequired)
        throws PreconditionException
    {
        String serverClasspath = System.getProperty("java.class.path");
        // Split without a limit, so trailing empty entries of the server's own path are dropped;
        // only the caller's entries are trimmed before the exact-equality lookup.
        List<String> serverEntries = Arrays.asList(serverClasspath.split(File.pathSeparator));
        List<String> absent = new ArrayList<String>();
        // A null or blank input means nothing to compare, so absentEntries comes back as an empty
        // list rather than null.
        if (inputString != null && inputString.trim().length() > 0)
        {
            // The -1 limit keeps trailing empty strings: where the separator is ':', "a:" splits
            // into "a" and "", so entry 2 is rejected with reason code 1 instead of being silently
            // dropped.
            String[] entries = inputString.split(File.pathSeparator, -1);
            for (int i = 0; i < entries.length; i++)
            {
                String entry = entries[i].trim();
                if (entry.length() == 0)
                {
                    throw new PreconditionException(1, "inputString: entry " + (i + 1) + " of '" + inputString + "' is empty");
                }
                // Duplicates are not merged: an absent entry given twice is added twice, in input
                // order.
                if (!serverEntries.contains(entry))
                {
                    absent.add(entry);
                }
            }
        }
        ClasspathResponse response = new ClasspathResponse();
        response.setOutput(outputRequired ? serverClasspath : null);
        response.setAbsentEntries(absent);
        return response;
    }

    public String getOutput()
    {
        return output;
    }

    public void setOutput(String output)
    {
        this.output = output;
    }

    public List<String> getAbsentEntries()
    {
        return absentEntries;
    }

    public void setAbsentEntries(List<String> absentEntries)
    {
        this.absentEntries = absentEntries;
    }
}

// Stands in for the MATLAB Runtime's javabuilder.jar: the folder an archive is extracted into.
package com.mathworks.toolbox.javabuilder;

public class MWCtfExtractLocation
{
    /** A cache folder under the user's home. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(System.getProperty("user.home") + "/.mcrCache");

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    public String getPath()
    {
        return fPath;
    }
}

// Stands in for the MATLAB Runtime's javabuilder.jar: the archive as a file in a folder.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MWCtfDirectorySource extends MWCtfSource
{
    private final String fPath;

    public MWCtfDirectorySource(String path)
    {
        fPath = path;
    }

    @Override
    public InputStream open(String name) throws IOException
    {
        return new FileInputStream(new File(fPath, name + ".ctf"));
    }
}

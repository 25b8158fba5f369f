// Stands in for the MATLAB Runtime's javabuilder.jar: the archive as a resource beside a class.
package com.mathworks.toolbox.javabuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class MWCtfClassLoaderSource extends MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> c)
    {
        fClass = c;
    }

    @Override
    public InputStream open(String name) throws IOException
    {
        InputStream in = fClass.getResourceAsStream(name + ".ctf");
        if (in == null) {
            throw new FileNotFoundException(name + ".ctf beside " + fClass.getName());
        }
        return in;
    }
}

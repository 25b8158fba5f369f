// Stands in for the MATLAB Runtime's javabuilder.jar: where a component's archive is read from.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

public abstract class MWCtfSource
{
    /** Opens the archive NAME.ctf of the component of that name. */
    public abstract InputStream open(String name) throws IOException;
}

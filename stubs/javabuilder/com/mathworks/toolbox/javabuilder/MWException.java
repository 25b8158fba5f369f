// Stands in for the MATLAB Runtime's javabuilder.jar: an error of the runtime or of the M-code it runs.
package com.mathworks.toolbox.javabuilder;

public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}

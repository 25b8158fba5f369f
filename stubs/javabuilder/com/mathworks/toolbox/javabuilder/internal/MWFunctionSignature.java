// Stands in for the MATLAB Runtime's javabuilder.jar: an M-function's name and arity.
package com.mathworks.toolbox.javabuilder.internal;

public class MWFunctionSignature
{
    /** The function's name; Octave itself checks the numbers of inputs and outputs. */
    final String fName;

    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs,
                               boolean hasVarargin)
    {
        fName = name;
    }
}

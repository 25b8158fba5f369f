// Stands in for the MATLAB Runtime's javabuilder.jar: an object that holds a runtime resource.
package com.mathworks.toolbox.javabuilder;

public interface Disposable
{
    void dispose();
}

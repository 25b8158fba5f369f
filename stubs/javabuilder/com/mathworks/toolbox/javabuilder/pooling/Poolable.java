// Stands in for the MATLAB Runtime's javabuilder.jar: a component served over RMI.
package com.mathworks.toolbox.javabuilder.pooling;

public interface Poolable extends java.rmi.Remote
{
}

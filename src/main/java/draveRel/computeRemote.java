package draveRel;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * The computeRemote interface declares the interface
 * of a compute object that can be used remotely. It allows
 * access to the MATLAB function draveRel.
 */
public interface computeRemote
    extends Poolable
{
    /**
     * Calls the MATLAB function draveRel remotely.
     * @param nargout The number of expected outputs
     * @param rhs The inputs to the M function.
     * @return Array of outputs to the M function.
     * @throws java.rmi.RemoteException
     */
    Object[] draveRel(int nargout, Object... rhs) throws RemoteException;

    /**
     * Disposes of an object after it is no longer needed.
     * @throws RemoteException An error has occurred during the
     * function call.
     */
    void dispose() throws RemoteException;
}

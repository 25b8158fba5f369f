package draveRel;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The compute class provides a Java interface to the MATLAB
 * function draveRel.
 */
public class compute extends MWComponentInstance<compute>
{
    /**
     * Tracks all instances of this class to allow their enclosed MCR to be properly disposed
     * by {@link #disposeAllInstances}.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * Signature of the draveRel function, used to invoke it
     * through the MCR.
     */
    private static final MWFunctionSignature sDraveRelSignature =
        new MWFunctionSignature(/* max outputs */          3,
                                /* has varargout */       false,
                                /* function name */       "draveRel",
                                /* max inputs */          5,
                                /* has varargin */        false);

    /**
     * Constructs a new instance of the compute class.  Note that
     * you must call the dispose() method of compute before allowing
     * this object to be garbage collected.
     *
     * @throws MWException An error has occurred during the
     * function call.
     */
    public compute() throws MWException
    {
        this(DraveRelMCRFactory.newInstance());
    }

    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // One directory serves as both the extract location and the CTF source.
        return new MWComponentOptions(
                                            new MWCtfExtractLocation(path),
                                            new MWCtfDirectorySource(path));
    }
    /**
     * Constructs a new instance of the compute class, reading the
     * component archive from and extracting it to the given directory.
     * @param path Directory of the component archive.
     * @throws MWException An error has occurred during the
     * function call.
     */
    public compute(String path) throws MWException
    {
        // The options carry a CTF source, so the factory keeps the given directory rather than the
        // class-loader default.
        this(DraveRelMCRFactory.newInstance(getPathToComponentOptions(path)));
    }

    /**
     * Constructs a new instance of the compute class.  Note that
     * you must call the dispose() method of compute before allowing
     * this object to be garbage collected.
     * @param componentOptions Options specific to the component.
     * @ see MWComponentOptions
     * @throws MWException An error has occurred during the
     * function call.
     */
    public compute(MWComponentOptions componentOptions) throws MWException
    {
        // If these options have no CTF source, the factory supplies the class-loader source.
        this(DraveRelMCRFactory.newInstance(componentOptions));
    }

    /** 
     * Constructs a new instance of the <code>compute</code> class using an already
     * initialized <code>MWMCR</code>.
     * @param mcr an already initialized <code>MWMCR</code>
     * @throws MWException An error has occurred during the
     * function call.
     */
    private compute(MWMCR mcr) throws MWException
    {
        super(mcr);
        // sInstances is a plain HashSet, so every access to it locks the same compute.class
        // monitor.
        synchronized(compute.class) {
            // Registration happens only after super(mcr) returns, so an instance whose
            // construction fails is never tracked.
            sInstances.add(this);
        }
    }
    
    @Override
    public void dispose()
    {
        try {
            super.dispose();
        } finally {
            // This runs in finally, so the instance leaves sInstances even if super.dispose()
            // throws.
            synchronized(compute.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Runs draveRel as the component's main function with the given
     * command-line arguments, then disposes of the MCR. Errors are printed.
     * @param args  Command-line arguments.
     */
    public static void main (String[] args)
    {
        try {
            MWMCR mcr = DraveRelMCRFactory.newInstance();
            mcr.runMain( sDraveRelSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            // Every Throwable is caught and printed, so main returns normally even on failure.
            t.printStackTrace();
        }
    }

    /**
     * Disposes of all instances of the <code>compute</code> class; call this if
     * the user wants to sever the connection to the MCR but does not know
     * all the instances of <code>compute</code> class currently in scope
     * or does not have their references readily available.
     */
    public static void disposeAllInstances()
    {
        // Holding the lock keeps other threads from adding or removing instances during the sweep.
        synchronized(compute.class) {
            for (Disposable instance : new HashSet<Disposable>(sInstances)) {
                instance.dispose();
            }
            sInstances.clear();
        }
    }


    /**
     * Calls the MATLAB function draveRel.
     * @param  lhs List in which to return outputs.
     * @param  rhs List containing inputs.
     * @throws MWException An error has occurred during the
     * function call.
     */
    public void draveRel(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sDraveRelSignature);
    }

    /**
     * Calls the MATLAB function draveRel.
     * @param  lhs Array in which to return outputs.
     * @param  rhs Array containing inputs.
     * @throws MWException An error has occurred during the
     * function call.
     */
    public void draveRel(Object[] lhs, Object[] rhs) throws MWException
    {
        // The lists are views backed by the caller's arrays, so outputs land directly in lhs; a
        // null array throws NullPointerException.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), 
                    sDraveRelSignature);
    }

    /**
     * Calls the MATLAB function draveRel.
     * @param  nargout The number of expected outputs.
     * @param  rhs The inputs to the M function.
     * @return Array of outputs to the M function.
     * @throws MWException An error has occurred during the
     * function call.
     */
     public Object[] draveRel(int nargout, Object... rhs)
                                        throws MWException
    {
        // nargout sets how many outputs come back: zero gives an empty array, and a negative value
        // throws NegativeArraySizeException.
        Object[] lhs = new Object[nargout];
        // Arrays.asList is a fixed-size view backed by lhs, so outputs the MCR stores in the list
        // show up in the returned array.
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sDraveRelSignature),
                    sDraveRelSignature);
        return lhs;
    }

}

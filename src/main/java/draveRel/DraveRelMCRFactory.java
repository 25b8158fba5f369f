package draveRel;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * DraveRelMCRFactory is a factory class that creates MWMCR instances
 * with user-specified MWComponentOptions.  Using the factory instead
 * of a constructor lets you re-initialize the MCR if need be.
 */
@SuppressWarnings("deprecation")
public class DraveRelMCRFactory
{
    /** Component's uuid */
    private static final String sComponentId = "mysimplexMax_C4A6C4D518C629C45C47189C4E05081A";

    /** Component name */
    private static final String sComponentName = "draveRel";

    /** Default options: extract to the cache, read the CTF through this class's loader **/
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE,
            new MWCtfClassLoaderSource(DraveRelMCRFactory.class));
    
    private DraveRelMCRFactory()
    {
        // Never called.
    }
    
    /**
     * Constructs a new instance of the MWMCR class.  Note that
     * you must call the dispose() method of MWMCR before allowing
     * this object to be garbage collected.
     * @param componentOptions Options specific to the component.
     * @ see MWComponentOptions
     * @return An instance of the component with the specified options.
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        // Only a missing CTF source is filled in; the caller's extract location is kept. A null
        // componentOptions throws NullPointerException here.
        if (null == componentOptions.getCtfSource()) {
            // setCtfSource below acts on this new object, not on the instance the caller passed
            // in.
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }

        // Every call builds a separate MWMCR, and the caller owns it and must dispose it.
        return MWMCR.newInstance(
            componentOptions, 
            DraveRelMCRFactory.class, 
            sComponentName, 
            sComponentId,
            new int[]{9,5,0});
    }

    /**
     * Constructs a new instance of the MWMCR class.  Note that
     * you must call the dispose() method of MWMCR before allowing
     * this object to be garbage collected.
     * @return An instance of the component.
     */
    public static MWMCR newInstance() throws MWException
    {
        // The defaults extract to the cache and read the CTF through this class's loader, so the
        // factory never has to fill in a source.
        return newInstance(sDefaultComponentOptions);
    }
}

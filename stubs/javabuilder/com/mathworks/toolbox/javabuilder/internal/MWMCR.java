// Stands in for the MATLAB Runtime's javabuilder.jar: extracts a component's archive of M-files and
// runs its functions with GNU Octave (octave-cli).
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MWMCR
{
    /** The folder the archive was extracted into; null once disposed. */
    private File fDir;

    private MWMCR(File dir)
    {
        fDir = dir;
    }

    /** Extracts the archive NAME.ctf of the options' CTF source into its extract location's ID folder. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> c, String name, String id,
                                    int[] version) throws MWException
    {
        File dir = new File(options.getExtractLocation().getPath(), id);
        try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(name))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(dir, entry.getName());
                if (!entry.isDirectory()) {
                    file.getParentFile().mkdirs();
                    Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            throw new MWException("Cannot read the archive of " + name + ": " + e);
        }
        return new MWMCR(dir);
    }

    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /** Calls the function with lhs.size() outputs, each returned into lhs as a double[][]. */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        StringJoiner outputs = new StringJoiner(",", "[", "] = ").setEmptyValue("");
        StringBuilder show = new StringBuilder();
        for (int i = 1; i <= lhs.size(); i++) {
            outputs.add("o" + i);
            show.append(String.format(";printf('%%d %%d', size(o%d));printf(' %%.17g', o%d);disp('')", i, i));
        }
        String[] lines = octave(outputs + call(signature, rhs) + show).split("\n");
        for (int i = 0; i < lhs.size(); i++) {
            String[] words = lines[lines.length - lhs.size() + i].trim().split(" +");
            int rows = Integer.parseInt(words[0]);
            double[][] value = new double[rows][Integer.parseInt(words[1])];
            for (int k = 2; k < words.length; k++) {
                value[(k - 2) % rows][(k - 2) / rows] = Double.parseDouble(words[k]);
            }
            lhs.set(i, value);
        }
    }

    /** Calls the function on the arguments as char strings and prints what Octave shows. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        System.out.print(octave(call(signature, Arrays.asList(args))));
    }

    public void dispose()
    {
        fDir = null;
    }

    private static String call(MWFunctionSignature signature, List rhs)
    {
        StringJoiner inputs = new StringJoiner(",", signature.fName + "(", ")");
        for (Object input : rhs) {
            inputs.add(literal(input));
        }
        return inputs.toString();
    }

    /** A String as a quoted char array, an array as a matrix (one row per inner array), else its text. */
    private static String literal(Object value)
    {
        if (value instanceof String) {
            return "'" + ((String) value).replace("'", "''") + "'";
        }
        if (value == null || !value.getClass().isArray()) {
            return String.valueOf(value);
        }
        StringJoiner matrix = new StringJoiner(value.getClass().getComponentType().isArray() ? ";" : " ", "[", "]");
        for (int i = 0; i < Array.getLength(value); i++) {
            matrix.add(literal(Array.get(value, i)));
        }
        return matrix.toString();
    }

    /** Runs CODE in the extracted folder and returns what Octave printed; its failure is an MWException. */
    private String octave(String code) throws MWException
    {
        if (fDir == null) {
            throw new MWException("This MCR instance has been disposed");
        }
        try {
            Process process = new ProcessBuilder("octave-cli", "--quiet", "--no-init-file", "--no-history", "--eval", code)
                .directory(fDir).redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes());
            if (process.waitFor() != 0) {
                throw new MWException(output.trim());
            }
            return output;
        } catch (IOException | InterruptedException e) {
            throw new MWException("Cannot run octave-cli: " + e);
        }
    }
}

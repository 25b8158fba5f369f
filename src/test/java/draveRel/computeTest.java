/*
 * Checks the compute wrapper of draveRel end to end: each test drives one calling form (output
 * count, Object array, List), main, the archive sources or disposal. Most cases solve the program
 * in C, A and B, whose answer is known. A fresh compute is made before each test and disposed
 * after it, and tests that make further instances dispose those themselves.
 */
package draveRel;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

/**
 * Runs each job of the draveRel component through compute as a caller uses it.
 */
public class computeTest
{
    /**
     * Objective and inequality rows: x = (2, 6) meets A x <= B with the last two rows tight (12 =
     * 12, 6 + 12 = 18) and scores 3*2 + 5*6 = 36.
     */
    private static final double[] C = {3, 5};
    private static final double[][] A = {{1, 0}, {0, 2}, {3, 2}};
    private static final double[] B = {4, 12, 18};

    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    private compute fCompute;

    @Before
    public void setUp() throws MWException
    {
        fCompute = new compute();
    }

    @After
    public void tearDown()
    {
        fCompute.dispose();
    }

    /** Asserts that an output is the column WANT. */
    private static void assertColumn(Object output, double... want)
    {
        double[][] got = (double[][]) output;
        // With no WANT values this asserts a result of zero rows, as the infeasible and unbounded
        // cases expect.
        assertEquals(want.length, got.length);
        for (int i = 0; i < want.length; i++) {
            assertEquals(want[i], got[i][0], 1e-9);
        }
    }

    @Test
    public void maximizesThroughTheNargoutForm() throws MWException
    {
        Object[] out = fCompute.draveRel(3, C, A, B);
        assertColumn(out[0], 2, 6);
        assertColumn(out[1], 36);
        assertColumn(out[2], 1);
    }

    @Test
    public void keepsEqualitiesThroughTheArrayForm() throws MWException
    {
        Object[] out = new Object[2];
        // Maximizing x1 + x2 under x1 + 2 x2 <= 4 and x1 = x2 gives 3 x1 = 4, so x1 = x2 = 4/3 and
        // fval 8/3.
        fCompute.draveRel(out, new Object[] {new double[] {1, 1}, new double[] {1, 2}, 4, new double[] {1, -1}, 0});
        assertColumn(out[0], 4.0 / 3, 4.0 / 3);
        assertColumn(out[1], 8.0 / 3);
        // A redundant equality row, and a negative right-hand side that a feasible x meets.
        fCompute.draveRel(out, new Object[] {new double[] {-1, -1}, new double[] {-1, -1}, -2,
                                             new double[][] {{1, -1}, {2, -2}}, new double[] {0, 0}});
        // Maximizing -(x1 + x2) under x1 + x2 >= 2 and x1 = x2 lands on (1, 1) with fval -2.
        assertColumn(out[0], 1, 1);
        assertColumn(out[1], -2);
    }

    @Test
    public void reportsInfeasibleAndUnboundedThroughTheListForm() throws MWException
    {
        // The List form sets outputs by index, so OUT needs three existing slots; Arrays.asList
        // allows set but not add.
        List<Object> out = Arrays.asList(new Object[3]);
        // One variable with x <= -1 is reported as infeasible: x comes back empty and the exit
        // flag is -2.
        fCompute.draveRel(out, Arrays.<Object>asList(1, 1, -1));
        assertColumn(out.get(0));
        assertColumn(out.get(2), -2);
        // Nothing bounds x2 from above, so the program is unbounded: fval is empty and the exit
        // flag is -3.
        fCompute.draveRel(out, Arrays.<Object>asList(new double[] {1, 1}, new double[] {-1, 0}, 1));
        assertColumn(out.get(1));
        assertColumn(out.get(2), -3);
    }

    @Test
    public void mainPrintsTheAnswerAndTheError()
    {
        // The real streams are restored in finally so that a failing main cannot leave later tests
        // printing into these buffers.
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        System.setErr(new PrintStream(errors, true));
        try {
            compute.main(new String[] {"[3 5]", "[1 0;0 2;3 2]", "[4;12;18]"});
            // Six inputs are more than draveRel takes; main reports the MWException on System.err
            // rather than throwing, so both streams can be checked.
            compute.main(new String[] {"[3 5]", "[1 0;0 2;3 2]", "[4;12;18]", "[]", "[]", "1"});
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        // Only the first call prints, showing x as ans.
        assertTrue(printed.toString(), printed.toString().matches("\\s*ans =\\s+2\\s+6\\s*"));
        assertTrue(errors.toString(), errors.toString().contains("MWException: error: draveRel: function called with too many inputs"));
    }

    @Test
    public void readsTheArchiveFromAFolderOrTheFactoryDefault() throws Exception
    {
        File dir = fFolder.newFolder();
        try {
            // An empty folder has no draveRel.ctf, so construction itself fails.
            new compute(dir.getPath());
            fail("a folder without draveRel.ctf");
        } catch (MWException expected) {
        }
        Files.copy(compute.class.getResourceAsStream("draveRel.ctf"), new File(dir, "draveRel.ctf").toPath());
        compute fromFolder = new compute(dir.getPath());
        assertColumn(fromFolder.draveRel(2, C, A, B)[1], 36);
        fromFolder.dispose();

        File extract = fFolder.newFolder();
        // No CTF source is given, so compute has to supply its own default, the archive beside the
        // class.
        compute fromDefault = new compute(new MWComponentOptions(new MWCtfExtractLocation(extract.getPath()), null));
        assertColumn(fromDefault.draveRel(2, C, A, B)[1], 36);
        fromDefault.dispose();
        // The archive is unpacked into one subfolder of the extract location, hence
        // listFiles()[0].
        assertTrue(new File(extract.listFiles()[0], "draveRel.m").isFile());
    }

    @Test
    public void disposedInstancesRefuseCalls() throws MWException
    {
        // Other and third are disposed only through disposeAllInstances, so their refusals show
        // that it reaches instances never disposed one by one.
        compute other = new compute(), third = new compute();
        fCompute.dispose();
        compute.disposeAllInstances();
        for (compute disposed : new compute[] {fCompute, other, third}) {
            try {
                disposed.draveRel(1, C, A, B);
                fail("a call after dispose");
            } catch (MWException expected) {
            }
        }
    }
}

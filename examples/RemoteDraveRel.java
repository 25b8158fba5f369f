/*
 * Wraps a local compute in a dynamic proxy that implements computeRemote, binds it in an RMI
 * registry started on the default port, then looks it up as a client, solves a small linear
 * program and prints the result. The proxy forwards each call to the compute method with the same
 * name and parameter types, so every computeRemote method needs such a counterpart on compute.
 */
import draveRel.compute;
import draveRel.computeRemote;

import java.lang.reflect.Proxy;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;

/**
 * Serves a compute as a computeRemote over RMI, as the runtime does, and calls it as a client.
 */
public class RemoteDraveRel
{
    public static void main(String[] args) throws Exception
    {
        compute local = new compute();
        computeRemote served = (computeRemote) Proxy.newProxyInstance(
            computeRemote.class.getClassLoader(), new Class<?>[] {computeRemote.class},
            (proxy, method, params) -> compute.class.getMethod(method.getName(), method.getParameterTypes())
                .invoke(local, params));
        Registry registry = LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
        registry.bind("draveRel", UnicastRemoteObject.exportObject(served, 0));

        computeRemote client = (computeRemote) LocateRegistry.getRegistry("localhost").lookup("draveRel");
        // The leading 3 asks for x, fval and exitflag; for this program the test expects x = (2,
        // 6), fval 36 and exitflag 1.
        Object[] out = client.draveRel(3, new double[] {3, 5}, new double[][] {{1, 0}, {0, 2}, {3, 2}},
                                       new double[] {4, 12, 18});
        System.out.println("x = " + Arrays.deepToString((Object[]) out[0]) + ", fval = "
                           + ((double[][]) out[1])[0][0] + ", exitflag = " + ((double[][]) out[2])[0][0]);
        // Dispose goes through the proxy to the served compute; the two unexports then stop RMI
        // from keeping the JVM alive after main returns.
        client.dispose();
        UnicastRemoteObject.unexportObject(served, true);
        UnicastRemoteObject.unexportObject(registry, true);
    }
}

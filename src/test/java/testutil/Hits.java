package testutil;

import java.util.List;

import stub.StubServer;

/**
 * Waits for the stub server to log hits, since the SDKs send on background threads.
 */
public class Hits {
    public static List<String> await(String fragment, int count) throws Exception {
        for (int i = 0; i < 100; i++) {
            List<String> hits = StubServer.hits();
            if (hits.stream().filter(h -> h.contains(fragment)).count() >= count) {
                return hits;
            }
            Thread.sleep(100);
        }
        return StubServer.hits();
    }

    public static long count(String fragment) throws Exception {
        return StubServer.hits().stream().filter(h -> h.contains(fragment)).count();
    }
}

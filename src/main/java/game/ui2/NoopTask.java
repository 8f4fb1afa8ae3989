package game.ui2;

// Written from its caller PathWalker (no file held it): the flag its route waits on after each stop's request
// (sendShortsTriple 23, 1, 1) for at most 2.1 s; no reply to that request is in the code, so nothing sets it
public final class NoopTask {
    public static boolean ready;
}

// Stand-in for a Play services internal (a4.b_2, an API exception with its status): never thrown here.
package a4;

public class b_2 extends Exception {
    public Status c;

    public static class Status {
        public int d;
    }
}

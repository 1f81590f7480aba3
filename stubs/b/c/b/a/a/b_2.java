// Stand-in for the ad listener: callers override d() (ad loaded); nothing ever calls it here.
package b.c.b.a.a;

public class b_2 {
    public void d() {
    }
}

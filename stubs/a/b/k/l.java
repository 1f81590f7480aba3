// Stand-in for the compat activity base class: a plain Activity.
package a.b.k;

public class l extends android.app.Activity {
}

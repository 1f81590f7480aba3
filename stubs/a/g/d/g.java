// Stand-in for the compat remote input: an empty holder, only used as an array element type.
package a.g.d;

public class g {
}

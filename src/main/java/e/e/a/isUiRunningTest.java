/*
 * Plain stand-in for the substitution tables of the code's string cipher (CharBlockCipher): the
 * tables that decode the code's hidden strings are not part of this program, and this stand-in
 * decodes nothing. Every entry is zero, so the cipher only mixes in its keys and no hidden text
 * comes out of it.
 */
package e.e.a;

public final class isUiRunningTest {

    /** The tables the cipher reads. */
    public static final isUiRunningTest IFlightDataCallback$Stub$Proxy = new isUiRunningTest();

    /** Four substitution boxes of 256 entries. */
    public final int[][] onFlightDataSuccess = new int[4][256];
}

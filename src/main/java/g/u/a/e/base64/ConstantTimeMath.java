/*
 * Branch-free helpers that return 0 or 1 for equal, greater and less. select uses such a bit to
 * choose between two ints. The Base64 decoder and encoder combine them so that mapping characters
 * to values does not branch on the data.
 */
package g.u.a.e.base64;

public final class ConstantTimeMath {

 public static int isEqual(int a, int b)
 {
   int xor = a ^ b;
   // The result is 1 only when xor is 0. On an int, a shift of 63 uses only the low five bits, so
   // it shifts by 31 and leaves the sign bit.
   return ((xor - 1) & ~xor) >>> 63;
 }

 public static int isGreater(int a, int b)
 {
   // Returns 1 when a > b: for a=66 and b=64, 64 - 66 is negative in long, and the shift by 63
   // yields its sign bit.
   return (int)(((long)b - a) >>> 63);
 }
 public static int isLess(int a, int b)
 {
   return (int)(((long)a - b) >>> 63);
 }

 public static int select(int bit, int ifSet, int ifClear)
 {
   // With bit 1 the mask is 0 and the result is ifSet; with bit 0 the mask is all ones and the
   // XORs leave ifClear.
   return ((bit - 1) & (ifClear ^ ifSet)) ^ ifSet;
 }
 
 /**
  * Maps a sextet to its URL-safe Base64 character.
  */
 public static byte encodeSextet(int val)
  {
    // The ranges 0..25 to 'A'..'Z', 26..51 to 'a'..'z', 52..61 to '0'..'9', 62 to '-' and 63 to
    // '_' do not overlap, so exactly one term is nonzero for 0..63.
    int uc = isLess(val, 26);
    int lc = isGreater(val, 25) & isLess(val, 52);
    int d  = isGreater(val, 51) & isLess(val, 62);
    int p  = isEqual(val, 62);
    int s  = isEqual(val, 63);

    return (byte)
       (select(uc, val + 65, 0)
      | select(lc, val - 26 + 97, 0)
      | select(d, val - 52 + 48, 0)
      | select(p, 45, 0)
      | select(s, 95, 0));
  }
}

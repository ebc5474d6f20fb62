/*
 * Parses the arguments and prints three MsSQLHelper results: the whole number array made into text
 * with the given key, decodeString applied to the hex argument, and computeKey shown in hex.
 */
import com.e4a.runtime.components.impl.android.MsSQLDatabase.MsSQLHelper;

// Usage: CodecExample <hex text> <comma-separated numbers> <xor key>
public class CodecExample {
    public static void main(String[] args) {
        String[] numbers = args[1].split(",");
        short[] values = new short[numbers.length];
        for (int i = 0; i < numbers.length; i++) {
            // Each entry must fit a short, or parseShort throws; trim lets "72, 105" parse.
            values[i] = Short.parseShort(numbers[i].trim());
        }
        int key = Integer.parseInt(args[2]);
        System.out.println("slice to text: " + MsSQLHelper.decodeChars(values, 0, values.length, key));
        System.out.println("hex text XOR a random key: " + MsSQLHelper.decodeString(args[0]));
        System.out.println("class key: 0x" + Integer.toHexString(MsSQLHelper.computeKey()));
    }
}

/*
 * Converts between projected x/y points and LatLng by picking a coefficient row from a band table
 * keyed on absolute y, then evaluating one shared polynomial. toLatLng pairs mercatorBandLimits
 * with mercatorCoefs, and fromLatLng pairs llBandLimits with llCoefs. Both pass the chosen row to
 * applyCoefficients. decodeNodeString first turns an encoded string into a projected point through
 * a native call, then hands it to toLatLng. The only shared state is the static tables, which the
 * methods only read.
 */
package app.core;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapsdkplatform.comjni.tools.JNITools;

import map.coord.engine.data.PixelPoint;

public class CoordTransform {

    /**
     * Descending thresholds paired by index with mercatorCoefs rows; the first limit strictly
     * below |y| picks the row, and the final 0 catches every y the clamps in toLatLng let through.
     */
    public static double[] mercatorBandLimits = new double[] {
            12890594.86, 8362377.87, 5591021, 3481989.83, 1678043.12, 0
    };
    /**
     * Same scheme for fromLatLng, but compared against |latitude| times 1E6, so 4.5E7 corresponds
     * to 45 degrees.
     */
    public static double[] llBandLimits = new double[] {
            7.5E7, 6.0E7, 4.5E7, 3.0E7, 1.5E7, 0
    };

    /**
     * Each row holds ten values in the layout applyCoefficients reads: two for x, seven polynomial
     * terms for y, and the y divisor last.
     */
    public static double[][] mercatorCoefs = new double[][] {
            new double[] { 1.410526172116255e-008, 0.00000898305509648872, -1.9939833816331, 200.9824383106796, -187.2403703815547,
                    91.60875166698430, -23.38765649603339, 2.57121317296198, -0.03801003308653, 17337981.2 },

            new double[] { -7.435856389565537e-009, 0.000008983055097726239, -0.78625201886289,
                    96.32687599759846, -1.85204757529826, -59.36935905485877, 47.40033549296737, -16.50741931063887, 2.28786674699375,
                    10260144.86 },

            new double[] { -3.030883460898826e-008, 0.00000898305509983578, 0.30071316287616,
                    59.74293618442277, 7.35798407487100, -25.38371002664745, 13.45380521110908, -3.29883767235584, 0.32710905363475,
                    6856817.37 },

            new double[] { -1.981981304930552e-008, 0.000008983055099779535, 0.03278182852591,
                    40.31678527705744, 0.65659298677277, -4.44255534477492, 0.85341911805263, 0.12923347998204, -0.04625736007561,
                    4482777.06 },

            new double[] { 3.09191371068437e-009, 0.000008983055096812155, 0.00006995724062,
                    23.10934304144901, -0.00023663490511, -0.63218178102420, -0.00663494467273, 0.03430082397953, -0.00466043876332,
                    2555164.4 },

            new double[] { 2.890871144776878e-009, 0.000008983055095805407, -0.00000003068298,
                    7.47137025468032, -0.00000353937994, -0.02145144861037, -0.00001234426596, 0.00010322952773, -0.00000323890364,
                    826088.5 }
    };

    public static double[][] llCoefs = new double[][] {
            new double[] { -0.0015702102444, 111320.7020616939, 1.704480524535203E15, -1.033898737604234E16,
                    2.611266785660388E16, -3.51496691766537E16, 2.659570071840392E16, -1.072501245418824E16, 1.800819912950474E15, 82.5 },

            new double[] { 0.0008277824516172526, 111320.7020463578, 647795574.6671607,
                    -4082003173.641316, 10774905663.51142, -15171875531.51559, 12053065338.62167, -5124939663.577472, 913311935.9512032,
                    67.5 },

            new double[] { 0.00337398766765, 111320.7020202162, 4481351.045890365, -23393751.19931662,
                    79682215.47186455, -115964993.2797253, 97236711.15602145, -43661946.33752821, 8477230.501135234, 52.5 },

            new double[] { 0.00220636496208, 111320.7020209128, 51751.86112841131, 3796837.749470245,
                    992013.7397791013, -1221952.21711287, 1340652.697009075, -620943.6990984312, 144416.9293806241, 37.5 },

            new double[] { -0.0003441963504368392, 111320.7020576856, 278.2353980772752,
                    2485758.690035394, 6070.750963243378, 54821.18345352118, 9540.606633304236, -2710.55326746645, 1405.483844121726,
                    22.5 },

            new double[] { -0.0003218135878613132, 111320.7020701615, 0.00369383431289, 823725.6402795718,
                    0.46104986909093, 2351.343141331292, 1.58060784298199, 8.77738589078284, 0.37238884252424, 7.45 }
    };

    /**
     * Mutable pair for intermediate and result coordinates; its units are whatever the calling
     * step works in.
     */
    public static class XYPoint {
        public double x = 0;
        public  double  y = 0;
    }

    /**
     * Normalizes the point, picks a row by |y|, and builds the LatLng with the polynomial's y as
     * latitude and x as longitude.
     */
    public static LatLng toLatLng(PixelPoint pixel) {
        double x = pixel.x;
        double y = pixel.y;

        XYPoint mcPoint = new XYPoint();
        mcPoint.x = x;

        // Wrap x back into the projected world range
        if (x > 20037508.342) {
            // A single shift by the full range width, e.g. 20037508.342 + 100 becomes
            // -20037508.342 + 100.
            mcPoint.x = -20037508.342 + (x - 20037508.342);
        } else if (x < -20037508.342) {
            mcPoint.x = 20037508.342 - (-20037508.342 - x);
        }
        mcPoint.y = y;
        // Moves near-zero y away from zero while keeping its sign, so |y| stays strictly above the
        // last limit 0 and a band always matches; values beyond the range edge are capped.
        if (y < 0.000001 && y >= 0) {
            mcPoint.y = 0.000001;
        } else if (y < 0 && y > -0.000001) {
            mcPoint.y = -0.000001;
        } else if (y > 20037508.342) {
            mcPoint.y = 20037508.342;
        } else if (y < -20037508.342) {
            mcPoint.y = -20037508.342;
        }

        double[] params = new double[10];
        // Example: y = 3,000,000 is not above 3481989.83 but is above 1678043.12, so row 4 is
        // used.
        for (int i = 0; i < mercatorBandLimits.length; i++) {
            if (Math.abs(mcPoint.y) > mercatorBandLimits[i])
            {
                params = mercatorCoefs[i];
                break;
            }
        }

        XYPoint result = applyCoefficients(mcPoint, params);

        LatLng latLng = new LatLng(result.y, result.x);
        return latLng;
    }

    public static PixelPoint fromLatLng(LatLng latLng)
    {
        double x = latLng.longitude;
        double y = latLng.latitude;

        XYPoint llPoint = new XYPoint();
        double[] params = new double[10];
        // Only band selection uses the scaled absolute latitude; the 0.1 floor lets latitude 0
        // still exceed the last limit 0.
        llPoint.y = Math.abs(y * 1E6);
        if (llPoint.y < 0.1) {
            llPoint.y = 0.1;
        }

        // Example: latitude 40 gives 4.0E7, which first exceeds 3.0E7, so row 3 with divisor 37.5
        // is chosen.
        for (int i = 0; i < llBandLimits.length; i++) {
            if (llPoint.y > llBandLimits[i]) {
                params = llCoefs[i] ;
                break;
            }
        }
        llPoint.x = x;
        // Replaces the scaled value, so the polynomial receives the raw signed latitude.
        llPoint.y = y;

        XYPoint result = applyCoefficients(llPoint, params);
        // Arguments go in (y, x) order, the same order decodeNodeString uses.
        PixelPoint pixel = new PixelPoint(result.y, result.x);
        return pixel;
    }

    // Linear in x, polynomial in y scaled by coefficients[9]; signs of the input are kept
    public static XYPoint applyCoefficients(
            XYPoint onePoint, double[] coefficients) {
        XYPoint coefPoint = new XYPoint();
        // Works on the absolute value so one row serves both signs; the sign is restored below.
        coefPoint.x = coefficients[0] + coefficients[1] * Math.abs(onePoint.x);

        // Example with llCoefs row 3 and latitude 40: taiEr = 40 / 37.5 ≈ 1.067, and the positive
        // input keeps the result positive.
        double taiEr = Math.abs(onePoint.y) / coefficients[9];
        coefPoint.y = coefficients[2]
                + coefficients[3] * taiEr
                + coefficients[4] * taiEr * taiEr
                + coefficients[5] * taiEr * taiEr * taiEr
                + coefficients[6] * taiEr * taiEr * taiEr * taiEr
                + coefficients[7] * taiEr * taiEr * taiEr * taiEr * taiEr
                + coefficients[8] * taiEr * taiEr * taiEr * taiEr * taiEr
                * taiEr;
        coefPoint.x *= (onePoint.x < 0 ? -1 : 1);
        coefPoint.y *= (onePoint.y < 0 ? -1 : 1);
        return coefPoint;
    }

    /**
     * Returns null for a null or empty string. Otherwise the bundle carries the string to the
     * native call and is read back for "ptx" and "pty"; a key that is absent reads as 0.0.
     */
    public static LatLng decodeNodeString(String encoded){
        if (encoded != null && encoded.length() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("strkey", encoded);

            JNITools.TransNodeStr2Pt(bundle);

            double mcx = bundle.getDouble("ptx");
            double mcy = bundle.getDouble("pty");

            PixelPoint pixel = new PixelPoint(mcy, mcx);
            LatLng ll = toLatLng(pixel);
            return ll;
        }
        return null;
    }
}

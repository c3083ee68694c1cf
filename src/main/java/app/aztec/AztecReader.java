/*
 * Decodes an Aztec barcode from a binarized image with ZXing's detector and decoder, trying the
 * normal orientation first and then the mirrored one. The single-argument decode passes no hints
 * to the two-argument one. reset has nothing to clear because each call builds its own Detector
 * and Decoder and the reader keeps no fields. A successful decode is wrapped in a Result holding
 * the text, raw bytes, corner points and any metadata the decoder produced.
 */
package app.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.aztec.AztecDetectorResult;

import com.google.zxing.aztec.decoder.Decoder;

import com.google.zxing.aztec.detector.Detector;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

public final class AztecReader implements Reader {
    @Override
    public final void reset() {
    }

    @Override
    public final Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
        return decode(image, null);
    }

    @Override
    public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException {
        ResultPointCallback rpcb;
        NotFoundException firstNfe = null;
        FormatException firstFe = null;
        DecoderResult decoderResult = null;
        ResultPoint[] points = null;
        // getBlackMatrix binarizes the image, and a NotFoundException from it propagates at once,
        // before either attempt runs.
        BitMatrix matrix = image.getBlackMatrix();
        Detector detector = new Detector(matrix);
        int i = 0;
        int length;
        try {
            // detect(false) looks for the symbol unmirrored. A failure in detection or decoding is
            // recorded, not thrown, so the mirrored attempt still runs.
            AztecDetectorResult detectorResult = detector.detect(false);
            points = detectorResult.getPoints();
            decoderResult = new Decoder().decode(detectorResult);
        } catch (NotFoundException e) {
            firstNfe = e;
        } catch (FormatException e) {
            firstFe = e;
        }
        // Retry with the mirrored image when the first attempt failed
        if (decoderResult == null) {
            try {
                AztecDetectorResult mirroredResult = detector.detect(true);
                points = mirroredResult.getPoints();
                decoderResult = new Decoder().decode(mirroredResult);
            } catch (NotFoundException e) {
                // When both attempts fail, an exception from the first attempt is rethrown in
                // preference to the mirrored one. The mirrored exception surfaces only if the
                // first attempt recorded none.
                if (firstNfe != null) {
                    throw firstNfe;
                }
                if (firstFe != null) {
                    throw firstFe;
                }
                throw e;
            } catch (FormatException e) {
                if (firstNfe != null) {
                    throw firstNfe;
                }
                if (firstFe != null) {
                    throw firstFe;
                }
                throw e;
            }
        }
        // If the hints supply a callback, it is told each point, in order, from whichever attempt
        // succeeded.
        if (hints != null && (rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK)) != null) {
            length = points.length;
            while (i < length) {
                rpcb.foundPossibleResultPoint(points[i]);
                i++;
            }
        }
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.AZTEC, System.currentTimeMillis());
        // Metadata is attached only for values the decoder produced, so a null byte-segment list
        // or error-correction level is left out.
        List byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }
}

package app.aztec;

import barcode.BarcodeFormat;
import barcode.DecodeHintType;
import barcode.FormatException;
import barcode.NotFoundException;
import barcode.Reader;
import barcode.Result;
import barcode.ResultMetadataType;
import barcode.ResultPoint;
import barcode.ResultPointCallback;

import androidx.appcompat.widget.k_2;

import aztecdecoder.Decoder;

import aztecdetector.Detector;

import barcodecommon.BitMatrix;
import barcodecommon.DecoderResult;

import java.util.List;
import java.util.Map;

/**
 * Decodes an Aztec symbol, trying the image as given first and mirrored second.
 */
public final class AztecReader implements Reader {
    @Override
    public final void reset() {
    }

    @Override
    public final Result decode(k_2 image) throws NotFoundException, FormatException {
        return decode(image, null);
    }

    @Override
    public final Result decode(k_2 image, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException {
        ResultPointCallback rpcb;
        NotFoundException firstNfe = null;
        FormatException firstFe = null;
        DecoderResult decoderResult = null;
        ResultPoint[] points = null;
        BitMatrix matrix = image.e();
        // One detector serves both the plain pass and the mirrored pass.
        Detector detector = new Detector(matrix);
        int i = 0;
        int length;
        try {
            AztecDetectorResult detectorResult = detector.detect(false);
            points = (ResultPoint[]) detectorResult.c;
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
                points = (ResultPoint[]) mirroredResult.c;
                decoderResult = new Decoder().decode(mirroredResult);
            } catch (NotFoundException e) {
                // When both passes fail, the first pass's exception is rethrown in preference to
                // the mirrored one.
                if (firstNfe != null) {
                    throw firstNfe;
                }
                if (firstFe != null) {
                    throw firstFe;
                }
                throw e;
            } catch (FormatException e) {
                // Same precedence: the first pass's NotFoundException, then its FormatException.
                if (firstNfe != null) {
                    throw firstNfe;
                }
                if (firstFe != null) {
                    throw firstFe;
                }
                throw e;
            }
        }
        // Points come from the pass that succeeded and reach the callback only when that hint is
        // set.
        if (hints != null && (rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK)) != null) {
            length = points.length;
            while (i < length) {
                rpcb.foundPossibleResultPoint(points[i]);
                i++;
            }
        }
        System.currentTimeMillis();
        Result result = new Result((String) decoderResult.e, (byte[]) decoderResult.d, points, BarcodeFormat.AZTEC, 0);
        List byteSegments = (List) decoderResult.g;
        // Metadata is attached only when the decoder supplied a value.
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = (String) decoderResult.f;
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }
}

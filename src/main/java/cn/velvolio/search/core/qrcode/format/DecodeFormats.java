/*
 * Maps a scan Intent to the set of ZXing formats to decode. An explicit SCAN_FORMATS list wins;
 * otherwise SCAN_MODE picks one of four fixed sets. The static block widens ONE_D_FORMATS to
 * include every product format, so ONE_D_MODE covers both.
 */
package cn.velvolio.search.core.qrcode.format;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;

/**
 * 扫描意图要求的码制：SCAN_FORMATS（逗号分隔的码制名）或 SCAN_MODE。
 */
public final class DecodeFormats {

	static final Collection<BarcodeFormat> PRODUCT_FORMATS = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
			BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED);
	static final Collection<BarcodeFormat> ONE_D_FORMATS = EnumSet.of(BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
			BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
	static final Collection<BarcodeFormat> QR_CODE_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);
	static final Collection<BarcodeFormat> DATA_MATRIX_FORMATS = EnumSet.of(BarcodeFormat.DATA_MATRIX);

	static {
		// After this, ONE_D_FORMATS holds its own five formats plus the six product formats,
		// eleven in all.
		ONE_D_FORMATS.addAll(PRODUCT_FORMATS);
	}

	/**
	 * Null when the intent names no formats or mode (then all are decoded); unknown format names
	 * fall back to the mode.
	 */
	public static Collection<BarcodeFormat> fromIntent(Intent intent) {
		String formats = intent.getStringExtra("SCAN_FORMATS");
		if (formats != null) {
			try {
				Collection<BarcodeFormat> result = EnumSet.noneOf(BarcodeFormat.class);
				for (String name : formats.split(",")) {
					// valueOf is exact and case-sensitive. " QR_CODE , EAN_13" trims to two
					// formats, but "QR_CODE,,EAN_13" yields an empty name that throws and discards
					// the whole list.
					result.add(BarcodeFormat.valueOf(name.trim()));
				}
				return result;
			} catch (IllegalArgumentException e) {
				// 码制名不认识，按 SCAN_MODE
			}
		}
		String mode = intent.getStringExtra("SCAN_MODE");
		if ("PRODUCT_MODE".equals(mode)) {
			return PRODUCT_FORMATS;
		} else if ("ONE_D_MODE".equals(mode)) {
			return ONE_D_FORMATS;
		} else if ("QR_CODE_MODE".equals(mode)) {
			return QR_CODE_FORMATS;
		} else if ("DATA_MATRIX_MODE".equals(mode)) {
			return DATA_MATRIX_FORMATS;
		}
		// Reached when there are no usable formats and the mode is absent or unknown.
		return null;
	}
}

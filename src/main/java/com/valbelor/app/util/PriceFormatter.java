/*
 * Renders money amounts into TextViews as a currency sign, an integer part and a two-digit
 * fraction, with Html markup setting sizes and weights. Most methods share one pipeline:
 * roundCents rounds the whole string to cents, the integer part is taken by truncation, the
 * fraction is recovered by exact BigDecimal subtraction, and its two digits are cut from the text
 * after the '.' of a formatted value. They differ mainly in the text or markup passed to setText.
 * setFormattedAmount instead formats the whole value with moneyFormat, keeping thousands
 * separators, and setFloatAmount does no cent rounding.
 */
package com.valbelor.app.util;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.valbelor.framework.utils.log.Logger2;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 价格格式，小数点后面%2用小的字体
 */
public class PriceFormatter {

	// 格式化钱，不足补0.00
	private static DecimalFormat moneyFormat = new DecimalFormat("###,##0.00", DecimalFormatSymbols.getInstance(Locale.US));

	/**
	 * 先把整个金额四舍五入到分，再拆整数和小数，小数 ≥ .995 时进位到整数：12.999 显示 13.00。
	 */
	private static double roundCents(String sMoney) {
		// Parsing goes through BigDecimal, so a non-numeric string throws NumberFormatException.
		// HALF_UP rounds ties away from zero: "2.345" gives 2.35 and "-1.005" gives -1.01.
		return new BigDecimal(sMoney.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static void setAmount(TextView tv, double dMoney) {
		// Formatting with Locale.US first guarantees a '.' separator in the string that
		// setAmountStyled parses.
		setAmountStyled(tv, String.format(Locale.US, "%.2f", dMoney));
	}

	public static void setAmountPrecise(TextView tv, double dMoney) {
		// The value is rounded twice, first to four places here and then to cents in
		// setAmountStyled: 1.23456 becomes "1.2346" and then 1.23.
		setAmountStyled(tv, String.format(Locale.US, "%.4f", dMoney));
	}

	public static void setAmountStyled(TextView tv, String sMoney) {
		// A null view or string returns without touching the view.
		if (null == tv || null == sMoney)
			return;

		double fmoney = roundCents(sMoney);
		// The cast truncates toward zero, so -3.25 gives fInt -3 and fPoint -0.25. Amounts beyond
		// the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
		int fInt = (int) fmoney;
		// Subtracting through BigDecimal built from decimal strings keeps the fraction exact:
		// 12.35 minus 12 gives 0.35, where double subtraction gives 0.34999999999999964.
		BigDecimal bMoney = new BigDecimal(Double.toString(fmoney));
		BigDecimal bInt = new BigDecimal(Integer.toString(fInt));
		double fPoint = bMoney.subtract(bInt).doubleValue();

		// These debug lines only log; none of the logged values feed into the output.
		Logger2.debug("fInt = " + fInt);
		Logger2.debug("fPoint = " + fPoint);
		Logger2.debug("fPoint 1 = " + (int) (fPoint / 10) % 10);
		Logger2.debug("fPoint 2= " + (int) (fPoint / 100 % 10));

		// 四舍五入取小数点2位
		double fPointR = Double.parseDouble(String.format(Locale.US, "%.2f", fPoint));
		String pointAfter = null;
		if (moneyFormat != null) {
			// 四舍五入
			pointAfter = moneyFormat.format(fPointR).split("\\.")[1];
		} else {
			String s = String.valueOf(fPointR);
			pointAfter = s.split("\\.")[1];
		}
		// The two-decimal pattern already gives two digits; the padding matters for the
		// String.valueOf branch, where 0.5 gives "0.5", then "5", then "50".
		if (pointAfter.length() == 1) {
			pointAfter += "0";
		}
		Logger2.debug("fPoint pointAfter = " + pointAfter);

		// Renders a small sign, a big integer part and a normal-size fraction.
		tv.setText(Html.fromHtml("<small>¥</small><font><big>" + fInt + "</big></font>." + pointAfter));
	}

	/**
	 * There is no null check here: a null sMoney throws inside roundCents. The sign is drawn at
	 * normal size.
	 */
	public static void setYuanAmountStyled(TextView tv, String sMoney) {
		double fmoney = roundCents(sMoney);
		int fInt = (int) fmoney;
		BigDecimal bMoney = new BigDecimal(Double.toString(fmoney));
		BigDecimal bInt = new BigDecimal(Integer.toString(fInt));
		double fPoint = bMoney.subtract(bInt).doubleValue();

		Logger2.debug("fInt = " + fInt);
		Logger2.debug("fPoint = " + fPoint);
		Logger2.debug("fPoint 1 = " + (int) (fPoint / 10) % 10);
		Logger2.debug("fPoint 2= " + (int) (fPoint / 100 % 10));

		// 四舍五入取小数点2位
		double fPointR = Double.parseDouble(String.format(Locale.US, "%.2f", fPoint));
		String pointAfter = null;
		if (moneyFormat != null) {
			// 四舍五入
			pointAfter = moneyFormat.format(fPointR).split("\\.")[1];
		} else {
			String s = String.valueOf(fPointR);
			pointAfter = s.split("\\.")[1];
		}
		if (pointAfter.length() == 1) {
			pointAfter += "0";
		}
		Logger2.debug("fPoint pointAfter = " + pointAfter);

		tv.setText(Html.fromHtml("¥<font><big>" + fInt + "</big></font>." + pointAfter));
	}

	// 不加粗的人民币
	public static void setPlainYuanAmount(TextView tv, String sMoney) {
		double fmoney = roundCents(sMoney);
		int fInt = (int) fmoney;
		BigDecimal bMoney = new BigDecimal(Double.toString(fmoney));
		BigDecimal bInt = new BigDecimal(Integer.toString(fInt));
		double fPoint = bMoney.subtract(bInt).doubleValue();

		Logger2.debug("fInt = " + fInt);
		Logger2.debug("fPoint = " + fPoint);
		Logger2.debug("fPoint 1 = " + (int) (fPoint / 10) % 10);
		Logger2.debug("fPoint 2= " + (int) (fPoint / 100 % 10));

		// 四舍五入取小数点2位
		double fPointR = Double.parseDouble(String.format(Locale.US, "%.2f", fPoint));
		String pointAfter = null;
		if (moneyFormat != null) {
			// 四舍五入
			pointAfter = moneyFormat.format(fPointR).split("\\.")[1];
		} else {
			String s = String.valueOf(fPointR);
			pointAfter = s.split("\\.")[1];
		}
		if (pointAfter.length() == 1) {
			pointAfter += "0";
		}
		Logger2.debug("fPoint pointAfter = " + pointAfter);

		// Plain text with no markup, so all parts share the view's text size.
		tv.setText("¥" + fInt + "." + pointAfter);
	}

	// 负的
	public static void setNegativeYuanAmount(TextView tv, String sMoney) {
		double fmoney = roundCents(sMoney);
		int fInt = (int) fmoney;
		BigDecimal bMoney = new BigDecimal(Double.toString(fmoney));
		BigDecimal bInt = new BigDecimal(Integer.toString(fInt));
		double fPoint = bMoney.subtract(bInt).doubleValue();

		Logger2.debug("fInt = " + fInt);
		Logger2.debug("fPoint = " + fPoint);
		Logger2.debug("fPoint 1 = " + (int) (fPoint / 10) % 10);
		Logger2.debug("fPoint 2= " + (int) (fPoint / 100 % 10));

		// 四舍五入取小数点2位
		double fPointR = Double.parseDouble(String.format(Locale.US, "%.2f", fPoint));
		String pointAfter = null;
		if (moneyFormat != null) {
			// 四舍五入
			pointAfter = moneyFormat.format(fPointR).split("\\.")[1];
		} else {
			String s = String.valueOf(fPointR);
			pointAfter = s.split("\\.")[1];
		}
		if (pointAfter.length() == 1) {
			pointAfter += "0";
		}
		Logger2.debug("fPoint pointAfter = " + pointAfter);

		// The minus sign is literal text placed before the sign; the sign of sMoney itself still
		// lands in fInt.
		tv.setText("-¥" + fInt + "." + pointAfter);
	}

	// 加粗
	public static void setBoldAmount(TextView tv, String sMoney) {
		double fmoney = roundCents(sMoney);
		int fInt = (int) fmoney;
		BigDecimal bMoney = new BigDecimal(Double.toString(fmoney));
		BigDecimal bInt = new BigDecimal(Integer.toString(fInt));
		double fPoint = bMoney.subtract(bInt).doubleValue();

		Logger2.debug("fInt = " + fInt);
		Logger2.debug("fPoint = " + fPoint);
		Logger2.debug("fPoint 1 = " + (int) (fPoint / 10) % 10);
		Logger2.debug("fPoint 2= " + (int) (fPoint / 100 % 10));

		// 四舍五入取小数点2位
		double fPointR = Double.parseDouble(String.format(Locale.US, "%.2f", fPoint));
		// The digits come from String.valueOf instead of moneyFormat: 0.5 gives "0.5", which
		// becomes "5" and is padded to "50"; 0.0 gives "0.0", which becomes "00".
		String s = String.valueOf(fPointR);
		String pointAfter = s.split("\\.")[1];
		if (pointAfter.length() == 1) {
			pointAfter += "0";
		}
		Logger2.debug("fPoint pointAfter = " + pointAfter);

		// Both the integer and fraction digits are bold; only the integer part is big.
		tv.setText(Html.fromHtml("<small>¥</small><font><big><b>" + fInt + "</b></big></font>.<b>" + pointAfter + "</b>"));
	}

	public static void setFloatAmount(TextView tv, String sMoney) {
		// No cent rounding or padding: "12.00" shows 12 and "12.50" shows 12.5. Bad input throws
		// NumberFormatException.
		Float f = Float.parseFloat(sMoney);
		if (f.floatValue() == f.intValue()) {
			tv.setText(Html.fromHtml("<small>¥</small><font><big><b>" + f.intValue() + "</b></big></font>"));
		} else {
			tv.setText(Html.fromHtml("<small>¥</small><font><big><b>" + f + "</b></big></font>"));
		}
	}

	// 符号和小数部分用更小的字体
	public static void setSmallAmount(TextView tv, String sMoney) {
		double fmoney = roundCents(sMoney);
		int fInt = (int) fmoney;
		BigDecimal bMoney = new BigDecimal(Double.toString(fmoney));
		BigDecimal bInt = new BigDecimal(Integer.toString(fInt));
		double fPoint = bMoney.subtract(bInt).doubleValue();

		Logger2.debug("fInt = " + fInt);
		Logger2.debug("fPoint = " + fPoint);
		Logger2.debug("fPoint 1 = " + (int) (fPoint / 10) % 10);
		Logger2.debug("fPoint 2= " + (int) (fPoint / 100 % 10));

		// 四舍五入取小数点2位
		double fPointR = Double.parseDouble(String.format(Locale.US, "%.2f", fPoint));
		String s = String.valueOf(fPointR);
		String pointAfter = s.split("\\.")[1];
		if (pointAfter.length() == 1) {
			pointAfter += "0";
		}
		Logger2.debug("fPoint pointAfter = " + pointAfter);

		// The sign and the fraction are both nested in two small tags, a space follows the sign,
		// and the integer part stays at normal size.
		tv.setText(Html.fromHtml("<small><small>¥</small></small> " + fInt + ".<small><small>" + pointAfter + "</small></small>"));
	}

	public static void computePointAfter(TextView tv, String sMoney) {
		double fmoney = roundCents(sMoney);
		int fInt = (int) fmoney;
		BigDecimal bMoney = new BigDecimal(Double.toString(fmoney));
		BigDecimal bInt = new BigDecimal(Integer.toString(fInt));
		double fPoint = bMoney.subtract(bInt).doubleValue();

		Logger2.debug("fInt = " + fInt);
		Logger2.debug("fPoint = " + fPoint);
		Logger2.debug("fPoint 1 = " + (int) (fPoint / 10) % 10);
		Logger2.debug("fPoint 2= " + (int) (fPoint / 100 % 10));

		// 四舍五入取小数点2位
		double fPointR = Double.parseDouble(String.format(Locale.US, "%.2f", fPoint));
		String pointAfter = null;
		if (moneyFormat != null) {
			// 四舍五入
			pointAfter = moneyFormat.format(fPointR).split("\\.")[1];
		} else {
			String s = String.valueOf(fPointR);
			pointAfter = s.split("\\.")[1];
		}
		if (pointAfter.length() == 1) {
			pointAfter += "0";
		}
	}

	public static void resetAmount(TextView tv, Object value) {

	}

	// 不带符号的价格显示
	public static void setSimpleAmount(TextView tv, String sMoney) {
		double fmoney = roundCents(sMoney);
		int fInt = (int) fmoney;
		BigDecimal bMoney = new BigDecimal(Double.toString(fmoney));
		BigDecimal bInt = new BigDecimal(Integer.toString(fInt));
		double fPoint = bMoney.subtract(bInt).doubleValue();

		Logger2.debug("fInt = " + fInt);
		Logger2.debug("fPoint = " + fPoint);
		Logger2.debug("fPoint 1 = " + (int) (fPoint / 10) % 10);
		Logger2.debug("fPoint 2= " + (int) (fPoint / 100 % 10));

		// 四舍五入取小数点2位
		double fPointR = Double.parseDouble(String.format(Locale.US, "%.2f", fPoint));
		String pointAfter = null;
		if (moneyFormat != null) {
			// 四舍五入
			pointAfter = moneyFormat.format(fPointR).split("\\.")[1];
		} else {
			String s = String.valueOf(fPointR);
			pointAfter = s.split("\\.")[1];
		}
		if (pointAfter.length() == 1) {
			pointAfter += "0";
		}
		Logger2.debug("fPoint pointAfter = " + pointAfter);
		// Same pipeline with no currency sign at all; the integer part is big.
		tv.setText(Html.fromHtml("<font><big>" + fInt + "</big></font>." + pointAfter));
	}

	// 小号的符号，整数和小数部分用大号字体
	public static void setSmallYuanAmount(TextView tv, String sMoney) {
		double fmoney = roundCents(sMoney);
		int fInt = (int) fmoney;
		BigDecimal bMoney = new BigDecimal(Double.toString(fmoney));
		BigDecimal bInt = new BigDecimal(Integer.toString(fInt));
		double fPoint = bMoney.subtract(bInt).doubleValue();

		Logger2.debug("fInt = " + fInt);
		Logger2.debug("fPoint = " + fPoint);
		Logger2.debug("fPoint 1 = " + (int) (fPoint / 10) % 10);
		Logger2.debug("fPoint 2= " + (int) (fPoint / 100 % 10));

		// 四舍五入取小数点2位
		double fPointR = Double.parseDouble(String.format(Locale.US, "%.2f", fPoint));
		String pointAfter = null;
		if (moneyFormat != null) {
			// 四舍五入
			pointAfter = moneyFormat.format(fPointR).split("\\.")[1];
		} else {
			String s = String.valueOf(fPointR);
			pointAfter = s.split("\\.")[1];
		}
		if (pointAfter.length() == 1) {
			pointAfter += "0";
		}
		Logger2.debug("fPoint pointAfter = " + pointAfter);
		// A double-small sign is followed by a space, then a big integer part and a big fraction.
		tv.setText(Html.fromHtml("<font><small><small>¥</small></small></font> <font><big>" + fInt + "</big></font>.<font><big>" + pointAfter + "</big></font>"));
	}

	// 小号字体的行内显示
	public static void setSmallYuanInlineAmount(TextView tv, String sMoney) {
		double fmoney = roundCents(sMoney);
		int fInt = (int) fmoney;
		BigDecimal bMoney = new BigDecimal(Double.toString(fmoney));
		BigDecimal bInt = new BigDecimal(Integer.toString(fInt));
		double fPoint = bMoney.subtract(bInt).doubleValue();

		Logger2.debug("fInt = " + fInt);
		Logger2.debug("fPoint = " + fPoint);
		Logger2.debug("fPoint 1 = " + (int) (fPoint / 10) % 10);
		Logger2.debug("fPoint 2= " + (int) (fPoint / 100 % 10));

		// 四舍五入取小数点2位
		double fPointR = Double.parseDouble(String.format(Locale.US, "%.2f", fPoint));
		String pointAfter = null;
		if (moneyFormat != null) {
			// 四舍五入
			pointAfter = moneyFormat.format(fPointR).split("\\.")[1];
		} else {
			String s = String.valueOf(fPointR);
			pointAfter = s.split("\\.")[1];
		}
		if (pointAfter.length() == 1) {
			pointAfter += "0";
		}
		Logger2.debug("fPoint pointAfter = " + pointAfter);
		// Only the sign is shrunk; the digits keep the view's normal size.
		tv.setText(Html.fromHtml("<font><small><small>¥</small></small></font> " + fInt + "." + pointAfter));
	}
	
	public static void setFormattedAmount(TextView textView, String sMoney,
			boolean isInline) {
		// A null or empty sMoney leaves formatMoney null; the inline branch shows just the sign in
		// that case.
		String formatMoney = null;
		if (!TextUtils.isEmpty(sMoney)) {
			// The exact string "0.00" skips parsing. Any other string is formatted with grouping,
			// so "1234.5" gives "1,234.50", and a parse failure keeps the "0.00" default, so "abc"
			// shows "0.00".
			if (!"0.00".equals(sMoney)) {
				formatMoney = "0.00";
				try {
					formatMoney = moneyFormat.format(Double.parseDouble(sMoney));
				} catch (Exception e) {
				}
			} else {
				formatMoney = "0.00";
			}
		}
		if (!isInline) {
			textView.setText(formatMoney);
		} else {
			// The inline form puts a small sign and a space before the formatted amount.
			textView.setText(Html.fromHtml("<font><small>¥</small></font> "
					+ (formatMoney == null ? "" : formatMoney)));
		}
	}

}

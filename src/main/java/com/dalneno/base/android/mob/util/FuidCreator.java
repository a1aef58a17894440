/*
 * Builds and checks 34-character IDs made of a hash-derived 32-character string plus two check
 * digits. buildFUID hashes the input, computes a checksum over the hex characters (digits at even
 * positions as they are, digits at odd positions doubled with their decimal digits added) and
 * inserts its two digits at fixed places. isFuid skips those two places, recomputes the same sum
 * and compares.
 */
package com.dalneno.base.android.mob.util;

import android.text.TextUtils;

public class FuidCreator {

	/**
	 * 创建FUID
	 * 
	 * 本函数用于生成FUID，由guid加校验码构成
	 * @param values 随机数
	 * @return String 返回结果字符串
	 */
	public static String buildFUID(final String values) {
		// 生成32位的guid
		String guid = MD5Util.encode(values.getBytes(), true);
		// 计算所有偶数位的数值
		// 计算所有奇数位 * 2的十位数和个位数的累加值
		int sum = 0;
		// Lowercasing lets 'A'–'F' count the same as 'a'–'f'; any character that is not a hex
		// digit adds nothing.
		byte[] bySum = guid.toLowerCase().getBytes();
		for (int i = 0; i < bySum.length; i++) {
			if (bySum[i] >= 48 && bySum[i] <= 57) // 0 to 9
			{
				if (i % 2 == 0)
					sum += bySum[i] - 48;
				else {
					// Odd positions are doubled and their decimal digits summed; for example, 'f'
					// (15) gives 30, which adds 3, and '7' gives 14, which adds 5.
					int tmp = (bySum[i] - 48) * 2;
					sum += tmp % 10;
					sum += tmp / 10;
				}
			} else if (bySum[i] >= 97 && bySum[i] <= 102) //a to f
			{
				if (i % 2 == 0)
					sum += bySum[i] - 87;
				else {
					int tmp = (bySum[i] - 87) * 2;
					sum += tmp % 10;
					sum += tmp / 10;
				}
			}
		}
		// 取两位校验位
		sum = sum % 100;
		// 形成fuid：个位插在第6位之后，十位插在原第16位之后
		String se = guid.substring(0, 6) + sum % 10 + guid.substring(6, 16) + sum / 10 + guid.substring(16);

		// The result is lowercased because isFuid accepts only 0–9 and a–f; with sum 137 → 37, a
		// '7' ends up at index 6 and a '3' at index 17.
		return se.toLowerCase();
	}

	/**
	 * 检测FUID是否有效
	 * 
	 * 本函数用于检测FUID有效性
	 * @param value FUID字符串
	 * @return boolean 返回结果
	 */
	public static boolean isFuid(final String value) {
		// 判断参数是否为空
		if (TextUtils.isEmpty(value))
			return false;
		// 判断长度是否有效
		byte[] strBytes = value.getBytes();

		// Length is measured in bytes of the default charset; anything other than 34 is rejected
		// before any checksum work.
		if (strBytes.length != 34)
			return false;
		// 判断各位的数值是否有效
		int sum = 0;
		// j is the position in the original 32-character string, so odd and even positions match
		// what buildFUID used.
		int j = 0;
		for (int i = 0; i < 34; i++) {
			if (i == 6 || i == 17) // 跳过前后两个校验位
			{
				// The j-- here and the j++ at the end of the loop cancel out, so skipping a check
				// digit does not move the position in the original string.
				j--;
			} else if (strBytes[i] >= 48 && strBytes[i] <= 57) // 0 to 9
			{
				if (j % 2 == 0) {
					sum += strBytes[i] - 48;
				} else {
					int tmp = (strBytes[i] - 48) * 2;
					sum += tmp % 10;
					sum += tmp / 10;
				}
			} else if (strBytes[i] >= 97 && strBytes[i] <= 102) // a to f
			{
				if (j % 2 == 0) {
					sum += strBytes[i] - 87;
				} else {
					int tmp = (strBytes[i] - 87) * 2;
					sum += tmp % 10;
					sum += tmp / 10;
				}
			} else {
				// Any character other than 0–9 or a–f, including uppercase hex, makes the ID
				// invalid.
				return false;
			}
			j++;
		}
		// 判断校验位数值是否正确
		int count = sum % 100;
		// The tens digit sits at index 17 and the ones digit at index 6, so they are read in that
		// order to rebuild the two-digit checksum.
		String tmp = new String(new byte[] { strBytes[17], strBytes[6] });
		try {
			int checkSum = Integer.parseInt(tmp);
			if (checkSum == count)
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
}

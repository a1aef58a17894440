package com.nd.hilauncherdev.kitset;

import com.nd.hilauncherdev.kitset.pinyin.HanPinyinBlockFive;
import com.nd.hilauncherdev.kitset.pinyin.HanPinyinBlockFour;
import com.nd.hilauncherdev.kitset.pinyin.HanPinyinBlockOne;
import com.nd.hilauncherdev.kitset.pinyin.HanPinyinBlockThree;
import com.nd.hilauncherdev.kitset.pinyin.HanPinyinBlockTwo;
import com.nd.hilauncherdev.kitset.pinyin.PinyinSyllables;
import com.nd.hilauncherdev.kitset.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts strings containing both English and Chinese to pinyin.
 */
public class PinyinConverter {

    public static String[] syllableCache = null;

    /**
     * The default separator is space (ASCII 32)
     */
    public static String separator = " ";

    /**
     * Separator for all possible pronunciations
     */
    public static char variantSeparator = ',';

    private static int firstRangeStart = 19968;

    private static int secondRangeStart = 24167;

    private static int thirdRangeStart = 28367;
    private static int fourthRangeStart = 32567;

    private static int fifthRangeStart = 36767;

    private static int rangeEnd = 40869;

    private PinyinConverter() {}

    /**
     * Converts each Chinese character of the string to its pinyin readings
     * and keeps runs of ASCII letters and digits; tokens are separated by the
     * separator.
     *
     * @param chinese The string to be converted
     * @return Converted String in pinyin with separator
     */
    public static String toPinyinWithSpaces(final String chinese) {


        // Empty input returns an empty string.
        if (StringUtils.isEmpty(chinese)) {
            return "";
        }

        // get HanPinyin by range
        String[] hanPinyinBlockOne = HanPinyinBlockOne.getReadings();
        String[] hanPinyinBlockTwo = HanPinyinBlockTwo.getReadings();
        String[] hanPinyinBlockThree = HanPinyinBlockThree.getReadings();
        String[] hanPinyinBlockFour = HanPinyinBlockFour.getReadings();
        String[] hanPinyinBlockFive = HanPinyinBlockFive.getReadings();

        StringBuilder builder = new StringBuilder();

        for (int i = 0, chineseLength = chinese.length(); i < chineseLength; i++) {

            char rawcharacter = chinese.charAt(i);
            char character = chinese.charAt(i);

            if (character >= firstRangeStart && character < secondRangeStart) {
                int index = character - firstRangeStart;
                builder.append(hanPinyinBlockOne[index]);
                builder.append(separator);

            } else if (character >= secondRangeStart
                    && character < thirdRangeStart) {
                // Offset into block two; for example, character 24170 gives index 3.
                Integer index = character - secondRangeStart;
                builder.append(hanPinyinBlockTwo[index]);
                builder.append(separator);
            } else if (character >= thirdRangeStart
                    && character < fourthRangeStart) {
                int index = character - thirdRangeStart;
                builder.append(hanPinyinBlockThree[index]);
                builder.append(separator);
            } // 32567
            else if (character >= fourthRangeStart
                    && character < fifthRangeStart) {
                int index = character - fourthRangeStart;
                builder.append(hanPinyinBlockFour[index]);
                builder.append(separator);
            }// 36767
            else if (character >= fifthRangeStart
                    && character <= rangeEnd) {
                int index = character - fifthRangeStart;
                builder.append(hanPinyinBlockFive[index]);
                builder.append(separator);
            }
            else if (isAsciiAlphanumeric(rawcharacter)) {
                builder.append(rawcharacter);

                // Consumes the rest of the ASCII run. On a non-alphanumeric character it appends
                // one separator and steps i back, so the outer loop's increment revisits that
                // character. A run that ends the string gets no trailing separator. Characters
                // outside the ranges that are not alphanumeric are dropped.
                while (i < chineseLength - 1) {
                    rawcharacter = chinese.charAt(++i);
                    if (!isAsciiAlphanumeric(rawcharacter)) {
                        builder.append(separator);
                        i--;
                        break;
                    }
                    builder.append(rawcharacter);
                }
            }
        }
        return builder.toString();
    }

    /**
     * Returns the initials of strings of numbers,English(half-width) and Chinese.
     *
     * @param chinese The string to be converted
     * @return Converted String of initials
     */
    public static String getInitials(String chinese) {
        String initials = "";
        String[][] pingyins = toPinyinGroups(chinese);
        // toPinyinGroups returns null for empty input, which yields "".
        if (pingyins != null) {
            for (String[] pinyin : pingyins) {
                // Takes the first letter of each group's first reading; an ASCII run contributes
                // only its first character.
                initials += pinyin[0].charAt(0);
            }
        }
        return initials;
    }

    /**
     * Returns, for each Chinese character and each run of ASCII letters and
     * digits of the string, an array of its possible readings.
     *
     * @param chinese The string to be converted
     * @return chineseGroups, or null for an empty string
     */
    public static String[][] toPinyinGroups(final String chinese) {

        if (StringUtils.isEmpty(chinese)) {
            return null;
        }

        List<String[]> chineseGroups = new ArrayList<String[]>();
        int i, j;
        for (i = 0, j = chinese.length(); i < j; i++) {
            char rawcharacter = chinese.charAt(i);
            char character = chinese.charAt(i);
            if (character >= firstRangeStart && character < secondRangeStart) {
                int index = character - firstRangeStart;
                String resArray = HanPinyinBlockOne.getReadings()[index];
                chineseGroups.add(splitVariants(resArray));
            } else if (character >= secondRangeStart
                    && character < thirdRangeStart) {
                Integer index = character - secondRangeStart;
                String resArray = HanPinyinBlockTwo.getReadings()[index];
                chineseGroups.add(splitVariants(resArray));
            } else if (character >= thirdRangeStart
                    && character < fourthRangeStart) {
                int index = character - thirdRangeStart;
                String resArray = HanPinyinBlockThree.getReadings()[index];
                chineseGroups.add(splitVariants(resArray));
            } else if (character >= fourthRangeStart
                    && character < fifthRangeStart) {
                int index = character - fourthRangeStart;
                String resArray = HanPinyinBlockFour.getReadings()[index];
                chineseGroups.add(splitVariants(resArray));
            } else if (character >= fifthRangeStart
                    && character <= rangeEnd) {
                int index = character - fifthRangeStart;
                String resArray = HanPinyinBlockFive.getReadings()[index];
                chineseGroups.add(splitVariants(resArray));
            }
            else if (isAsciiAlphanumeric(rawcharacter)) {
                StringBuilder builder = new StringBuilder();
                builder.append(rawcharacter);
                // Same run scan as in toPinyinWithSpaces; i is stepped back so the outer loop
                // re-examines the character that ended the run.
                while (i < chinese.length() - 1) {
                    rawcharacter = chinese.charAt(++i);
                    if (!isAsciiAlphanumeric(rawcharacter)) {
                        i--;
                        break;
                    }
                    builder.append(rawcharacter);
                }
                if (builder.length() > 0) {
                    String token = builder.toString();
                    chineseGroups.add(splitVariants(token));
                }
            }
        }
        // Input with no Chinese or alphanumeric characters gives an empty array, not null.
        return chineseGroups.toArray(new String[chineseGroups.size()][]);

    }

    /**
     * Splits on variantSeparator and skips empty pieces, so "a,,b," gives {"a", "b"} and an empty
     * string gives an empty array.
     */
    private static String[] splitVariants(String pinyin) {
        List<String> list = new ArrayList<String>();
        int begin = 0;
        int i, j;
        for (i = 0, j = pinyin.length(); i < j; i++) {
            char c = pinyin.charAt(i);
            if (c == variantSeparator) {
                String variant = pinyin.substring(begin, i);
                if (variant.length() > 0) {
                    list.add(variant);
                }
                begin = i + 1;
            }
        }
        // After the loop i equals the length, so this adds the piece after the last separator.
        if (begin < i) {
            String variant = pinyin.substring(begin, i);
            if (variant.length() > 0) {
                list.add(variant);
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Checks for ASCII letters and digits.
     *
     * @param c
     * @return true if alphanumeric
     */
    public static boolean isAsciiAlphanumeric(char c) {
        return c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c >= 'A'
                && c <= 'Z';
    }

    /**
     * Converts the string to pinyin, keeping only the first reading of each
     * character, without separators.
     *
     * @param chinese
     * @return Converted String in pinyin
     */
    public static String toSimplePinyin(final String chinese) {
        String pin = toPinyinWithSpaces(chinese);
        StringBuffer buffer = new StringBuffer("");

        // Without any variant separator the separators are just removed. String.replace takes the
        // separator literally, while split below reads it as a regular expression. The two
        // branches agree only while separator has no regex metacharacters.
        if (pin.lastIndexOf(variantSeparator) == -1) {
            String result = pin.replace(separator, "");

            buffer.append(result);
        } else {
            // Each token contributes only its first variant, and split drops trailing empty
            // tokens.
            for (String s : pin.split(separator)) {
                if (s.lastIndexOf(variantSeparator) == -1) {
                    buffer.append(s);
                } else {
                    String simple = s.split(variantSeparator + "")[0];

                    buffer.append(simple);
                }
            }
        }

        return buffer.toString().trim();
    }

    /**
     * Returns the first letter of each separated token of a pinyin string;
     * tokens starting with a digit are kept whole.
     *
     * @param pinyinString
     * @return Initials of the tokens
     */
    public static String getSyllableInitials(String pinyinString) {
        String[] splitedString = pinyinString.split(separator);
        StringBuffer stringBuffer = new StringBuffer("");
        for (String string : splitedString) {
            // Skips the empty tokens that consecutive separators produce.
            if (!"".equals(string.trim())) {
                char firstChar = string.charAt(0);
                // 48 to 57 are the digits '0' to '9'.
                if (firstChar >= 48 && firstChar <= 57) {
                    stringBuffer.append(string);
                } else {
                    stringBuffer.append(string.charAt(0));
                }
            }
        }

        return stringBuffer.toString().trim();
    }


    /**
     * Converts a pinyin string into the pronunciation's first variant
     *
     * @param pinyin
     * @return Converted String in pinyin
     */
    public static String getFirstReadings(final String pinyin) {
        StringBuffer buffer = new StringBuffer("");

        if (pinyin.lastIndexOf(variantSeparator) == -1) {
            String result = pinyin.replace(separator, "");

            buffer.append(result);
        } else {
            for (String s : pinyin.split(separator)) {
                if (s.lastIndexOf(variantSeparator) == -1) {
                    buffer.append(s);
                } else {
                    String simple = s.split(variantSeparator + "")[0];

                    buffer.append(simple);
                }
            }
        }

        return buffer.toString().trim();
    }

    /**
     * Converts a pinyin string into the pronunciation's first variant
     * with a space preceding each pinyin
     *
     * @param pinyin
     * @return Converted String in pinyin
     */
    public static String spaceOutReadings(final String pinyin) {
        StringBuffer buffer = new StringBuffer("");
        // Without variant separators the input is returned trimmed, with its separators kept.
        if (pinyin.lastIndexOf(variantSeparator) == -1) {
            buffer.append(pinyin);
        } else {
            for (String s : pinyin.split(separator)) {
                if (s.lastIndexOf(variantSeparator) == -1) {
                    // Each token is prefixed with the separator, and the trim below removes the
                    // leading one.
                    buffer.append(separator).append(s);
                } else {
                    String simple = s.split(variantSeparator + "")[0];
                    buffer.append(separator).append(simple);
                }
            }
        }

        return buffer.toString().trim();
    }

    /**
     * Converts the string to pinyin and returns the part before the first
     * variant separator.
     *
     * @param pinyin The string to be converted
     * @return Converted String in pinyin
     */
    public static String getFirstPinyin(String pinyin) {
        pinyin = toPinyinWithSpaces(pinyin);
        // Everything after the first variant separator is dropped, including the readings of later
        // characters.
        String pinyinStrings[] = pinyin.split(variantSeparator + "");
        return pinyinStrings[0].trim();
    }

    /**
     * Splits a string and separates with a separator each item.
     *
     * @param text The String to be separated
     * @param sep  The separator
     * @return A converted String with supplied separator
     */
    public static String splitWordsWithSeparator(String text, String sep) {
        String result = "";
        String[] allSyllables = PinyinSyllables.getSyllables();
        int wordBegin = 0;


        for (int i = 0, j = text.length(); i < j; i++) {

            // Greedy segmentation: the word grows while some syllable starts with it. Once it
            // cannot, the text before the current character is cut off and a new word starts at
            // that character. A character that starts no syllable ends up as a one-character word.
            String word = text.substring(wordBegin, i + 1);

            if (!hasPrefixMatch(allSyllables, word)) {
                // When the first character starts no syllable the cut word is empty, so sep is
                // appended with nothing before it.
                String cutWord = text.substring(wordBegin, i);
                result += cutWord + sep;
                wordBegin = i;
            }

            // The final word is always flushed here, so a non-empty result ends with sep; empty
            // text gives "".
            if (i == j - 1) {
                String word_this = text.substring(wordBegin, i + 1);
                result += word_this + sep;
            }

        }
        return result;
    }

    /**
     * Splits a String into pinyin syllables and returns them as an array.
     *
     * @param text The String to be separated
     * @return Separated String array
     */
    public static String[] splitWords(String text) {
        List<String> result = new ArrayList<String>();
        String[] allSyllables = PinyinSyllables.getSyllables();
        int wordBegin = 0;


        for (int i = 0, j = text.length(); i < j; i++) {

            String word = text.substring(wordBegin, i + 1);

            if (!hasPrefixMatch(allSyllables, word)) {
                String cutWord = text.substring(wordBegin, i);
                // Skips the empty cut produced when the word starting at wordBegin matches no
                // syllable.
                if (cutWord != null && cutWord.length() > 0) {

                    result.add(cutWord);
                }
                wordBegin = i;
            }

            if (i == j - 1) {
                String word_this = text.substring(wordBegin, i + 1);
                result.add(word_this);
            }

        }
        return result.toArray(new String[0]);
    }

    /**
     * @param string
     * @return Returns true if the string only contains ASCII letters and spaces.
     */
    public static boolean isLatinText(String string) {
        // The * also matches the empty string, so "" returns true.
        Pattern pattern = Pattern.compile("[ a-zA-Z]*");
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }

    /**
     * Checks if a string contains Chinese.
     *
     * @param word
     * @return true if Chinese
     */
    public static boolean containsChinese(String word) {
        // Same span as firstRangeStart to rangeEnd.
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(word);

        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks if a sorted String array contains the target string, ignoring case
     *
     * @param values
     * @param target
     * @return true if contains
     */
    public static boolean containsIgnoreCase(String[] values, String target) {
        // values must be sorted by compareToIgnoreCase, or entries can be missed.
        int low = 0;
        int high = values.length - 1;
        while (low <= high) {
            // The + binds tighter than >>>, so this is (low + high) >>> 1, and the unsigned shift
            // keeps the midpoint correct even when the int sum overflows.
            int mid = low + high >>> 1;
            String midVal = values[mid];
            if (midVal.compareToIgnoreCase(target) < 0) {
                low = mid + 1;
            } else if (midVal.compareToIgnoreCase(target) > 0) {
                high = mid - 1;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Binary search in a sorted array for an entry made of the prefix followed
     * only by letters.
     */
    public static boolean hasPrefixMatch(String[] strings, String prefix) {
        // The array must be sorted ascending by case-sensitive compareTo. Only the probed entries
        // are tested. An entry matches if it is the prefix followed by zero or more ASCII letters,
        // so an exact match counts.
        int low = 0;
        int high = strings.length - 1;

        while (low <= high) {
            int mid = (low + high) >>> 1;
            String midVal = strings[mid];

            try {
                // Pattern.quote makes regex characters in the prefix match literally.
                if (midVal.matches(Pattern.quote(prefix) + "[a-zA-Z]*"))
                    return true;
            } catch (Exception e) {
                // A failed match is printed and the search continues with the comparison below.
                e.printStackTrace();
            }

            if (midVal.compareTo(prefix) < 0) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }

        return false;
    }

    /**
     * Returns the leading characters that are neither Chinese nor ASCII
     * letters or digits, followed by the simple pinyin of the rest, in lower
     * case.
     *
     * @param source
     * @return converted string
     */
    public static String getPinyinAbbreviation(String source) {

        final StringBuffer sb = new StringBuffer();
        int i = 0;
        // Leading symbols are copied as they are. The rest goes through toSimplePinyin, which
        // drops any later symbols.
        while (i < source.length()) {
            final char charAt = source.charAt(i);

            if (isNonChineseSymbol(charAt)) {
                sb.append("" + charAt);
                i++;
            } else {
                break;
            }
        }

        sb.append(toSimplePinyin(source.substring(i)));

        // Lower-casing applies to the leading symbols as well.
        return sb.toString().toLowerCase();
    }

    /**
     * @param charAt
     * @return Returns true if the char is neither Chinese nor an ASCII letter or digit
     */
    private static boolean isNonChineseSymbol(char charAt) {
        return !PinyinConverter.containsChinese("" + charAt) && (charAt < '0' || charAt > '9') && (charAt < 'a' || charAt > 'z')
                && (charAt < 'A' || charAt > 'Z');
    }

    /**
     * Converts the Chinese character chinese to the pinyin spelling. Returns an
     * array with all possible pinyin spellings.
     *
     * @param chinese
     */
    public static String[] toPinyinVariants(char chinese) {
        char[] chineseCharacter = new char[1];
        chineseCharacter[0] = chinese;
        String chineseString = new String(chineseCharacter);
        // The last element keeps the trailing separator appended by toPinyinWithSpaces, so
        // readings "a,b" give {"a", "b "}. A character outside the ranges that is not alphanumeric
        // gives {""}.
        String[] variants = splitPinyinReadings(chineseString);
        return variants;
    }

    /**
     * Converts the string to pinyin and splits it by the variant separator.
     *
     * @param chinese
     */
    public static String[] splitPinyinReadings(String chinese) {

        chinese = toPinyinWithSpaces(chinese);
        // For more than one character the split crosses character boundaries, so one element can
        // hold a reading of one character, the separator and a reading of the next.
        String[] variants = chinese.split(variantSeparator + "");
        return variants;
    }

}

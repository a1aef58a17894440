/*
 * Matches a lowercased query against text split into space-separated tokens. The constructor
 * compiles one prefix regex per query character and one per word from PinyinConverter.splitWords;
 * matchChars spaces out a plain string and tests the character patterns, matchPrefix tests the
 * word patterns against already spaced text, and both return a MatchResult2 with the matched token
 * indexes in order.
 */
package com.nd.hilauncherdev.launcher.search.provider;

import android.text.TextUtils;

import com.nd.hilauncherdev.kitset.PinyinConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class KeywordMatcher
{
  Pattern[] charPatterns = null;
  Pattern[] prefixPatterns = null;
  String query;

  public KeywordMatcher(String paramString)
  {
    // query is lowercased once here and also read by SearchProvider when it builds a result item.
    this.query = paramString.toLowerCase();
    String[] arrayOfString = PinyinConverter.splitWords(this.query);
    this.prefixPatterns = new Pattern[arrayOfString.length];
    int i = 0;
    int k = 0;
    try
    {
      for (; i < arrayOfString.length; i++)
      {
        // Query text is used as regex source, so characters such as '(' or '*' make compile throw
        // and send control to the catch block.
        this.prefixPatterns[i] = Pattern.compile(arrayOfString[i] + ".*");
      }
      char[] arrayOfChar2 = this.query.toCharArray();
      this.charPatterns = new Pattern[arrayOfChar2.length];
      for (int j = 0; j < arrayOfChar2.length; j++) {this.charPatterns[j] = Pattern.compile(arrayOfChar2[j] + ".*");}
    } catch (Exception localException) {
      // fall back to empty patterns when the query is not a valid regex
      for (; k < arrayOfString.length; k++)
      {
        // An empty pattern matches only an empty token, so a query that failed to compile matches
        // only empty tokens.
        this.prefixPatterns[k] = Pattern.compile("");
      }
      char[] arrayOfChar2 = this.query.toCharArray();
      this.charPatterns = new Pattern[arrayOfChar2.length];
      for (int j = 0; j < arrayOfChar2.length; j++) {this.charPatterns[j] = Pattern.compile("");}
    }
  }

  public MatchResult2 matchPrefix(String paramString) {
    return matchString(this.prefixPatterns, paramString);
  }

  public MatchResult2 matchChars(String paramString)
  {
    MatchResult2 localMatchResult2;
    if (TextUtils.isEmpty(paramString))
    {
      localMatchResult2 = new MatchResult2(false);
    }
    else
    {
      // Each character is followed by a space, so 'abc' becomes 'a b c ' and split later yields
      // the tokens a, b, c, dropping the trailing empty string.
      StringBuffer localStringBuffer = new StringBuffer();
      char c;
      for (int j = 0; ; j++)
      {
        if (j >= paramString.length())
        {
          localMatchResult2 = matchString(this.charPatterns, localStringBuffer.toString());
          break;
        }
        c = paramString.charAt(j);
        localStringBuffer.append(c + " ");
      }
    }
    return localMatchResult2;
  }


  private MatchResult2 matchString(Pattern[] paramArrayOfPattern, String paramString)
  {
    MatchResult2 localMatchResult2;
    if (TextUtils.isEmpty(paramString))
      localMatchResult2 = new MatchResult2(false);
    else
      localMatchResult2 = matchTokens(paramArrayOfPattern, paramString.split(" "));
    return localMatchResult2;
  }

  // Every pattern has to match a token at or after the position reached by the previous one
  private MatchResult2 matchTokens(Pattern[] paramArrayOfPattern, String[] paramArrayOfString)
  {
    MatchResult2 localMatchResult2;

    localMatchResult2 = new MatchResult2(false);
    if ((paramArrayOfString == null) || (paramArrayOfString.length == 0))
      return localMatchResult2;

    // Example: patterns a.* and c.* against tokens a, b, c; the first matches token 0 and j moves
    // to 1, the second skips b and matches token 2, giving matchedIndexes [0, 2].
    int j = 0;
    List localArrayList = new ArrayList(paramArrayOfString.length);
    for (int i = 0; i < paramArrayOfPattern.length; i++)
    {
      Pattern localPattern = paramArrayOfPattern[i];
      boolean currcharequal = false;
      int k = j;
      while (true)
      {
        if (j >= paramArrayOfString.length)
        {
          // No token from j onward matched this pattern; the unmatched result is returned just
          // below.
          j = k;
          break;
        }
        String token = paramArrayOfString[j];
        if (token.contains(","))
        {
          // a token may hold several readings separated by commas
          String[] array = token.split(",");
          // A comma token counts once, at its own index, if any reading matches; the remaining
          // readings are not tried.
          for (int x = 0; x < array.length; x++)
          {
            String reading = array[x];
            if (localPattern.matcher(reading).matches()) {
              currcharequal = true;
              localArrayList.add(Integer.valueOf(j));
              j++;
              k = j;
              break;
            }
          }
          if (currcharequal) break;
        }
        else if (localPattern.matcher(token).matches()) {
          currcharequal = true;
          localArrayList.add(Integer.valueOf(j));
          j++;
          break;
        }
        j++;
      }
      if (currcharequal == false)
      {
        return localMatchResult2;
      }
    }

    localMatchResult2.matched = true;
    localMatchResult2.matchedIndexes = ((Integer[]) localArrayList.toArray(new Integer[0]));
    return localMatchResult2;
  }
}

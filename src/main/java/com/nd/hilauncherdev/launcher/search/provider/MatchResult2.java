/*
 * Outcome of a KeywordMatcher match: a matched flag and, on success, the matched token indexes in
 * order.
 */
package com.nd.hilauncherdev.launcher.search.provider;

public class MatchResult2
{
  public boolean matched;
  public Integer[] matchedIndexes;

  public MatchResult2()
  {
  }

  public MatchResult2(boolean paramBoolean)
  {
    this.matched = false;
  }

  public MatchResult2(boolean matched, Integer[] matchedIndexes) {
    this.matched = matched;
    this.matchedIndexes = matchedIndexes;
  }
}

package com.dalneno.news;

public final class R {
}

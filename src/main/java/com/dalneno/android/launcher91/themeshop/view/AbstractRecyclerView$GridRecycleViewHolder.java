package com.dalneno.android.launcher91.themeshop.view;

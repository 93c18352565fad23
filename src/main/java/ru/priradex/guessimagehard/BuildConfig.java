package ru.priradex.guessimagehard;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}

package cg.iap;

public final class R
{
  private R() {}
}

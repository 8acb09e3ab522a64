package com.vivo.account.base.accounts;

public abstract interface OnVivoAccountChangedListener
{
  public abstract void onAccountLogin(String paramString1, String paramString2, String paramString3);

  public abstract void onAccountLoginCancled();

  public abstract void onAccountRemove(boolean paramBoolean);
}

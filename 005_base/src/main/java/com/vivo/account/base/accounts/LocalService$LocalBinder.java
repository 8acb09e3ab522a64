package com.vivo.account.base.accounts;

import android.os.Binder;

public class LocalService$LocalBinder extends Binder
{
  public LocalService$LocalBinder(LocalService paramLocalService)
  {
  }
}

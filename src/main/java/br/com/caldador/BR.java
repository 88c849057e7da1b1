package br.com.caldador;

/**
 * Ids of the data-binding variables, as setVariable and notifyPropertyChanged use them.
 */
public class BR {
  public static final int _all = 0;

  public static final int isLoading = 1;

  public static final int isAllowed = 2;

  public static final int isSuccessful = 3;

  public static final int isValidating = 4;

  public static final int currentBalance = 5;

  public static final int referralInfo = 6;

  public static final int speed = 7;

  public static final int success = 8;
}

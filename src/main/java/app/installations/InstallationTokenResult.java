/*
 * Immutable value holding an installation token string together with its expiration and creation
 * timestamps, exposed through the InstallationToken getters. equals and hashCode both use all
 * three values in the same order, so equal objects hash alike.
 */
package app.installations;

import app.media.PathTextUtils;

public final class InstallationTokenResult extends InstallationToken {
  public final String token;
  public final long tokenExpirationTimestamp;
  public final long tokenCreationTimestamp;

  public InstallationTokenResult(String token, long tokenExpirationTimestamp, long tokenCreationTimestamp, InstallationTokenResultBuilder builder) {
    this.token = token;
    this.tokenExpirationTimestamp = tokenExpirationTimestamp;
    this.tokenCreationTimestamp = tokenCreationTimestamp;
  }

  @Override
  public String getToken() {
    return token;
  }

  @Override
  public long getTokenCreationTimestamp() {
    return tokenCreationTimestamp;
  }

  @Override
  public long getTokenExpirationTimestamp() {
    return tokenExpirationTimestamp;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any InstallationToken, not just this class, and compares it through its getters.
    if (o instanceof InstallationToken) {
      InstallationToken that = (InstallationToken) o;
      return token.equals(that.getToken())
          && tokenExpirationTimestamp == that.getTokenExpirationTimestamp()
          && tokenCreationTimestamp == that.getTokenCreationTimestamp();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int hash = (token.hashCode() ^ 0xf4243) * 1000003;
    long expiration = this.tokenExpirationTimestamp;
    long creation = this.tokenCreationTimestamp;
    // Each long is folded to an int by XOR-ing its high and low 32 bits, so both halves affect the
    // hash; each step multiplies by 1000003 before mixing in the next value.
    return (hash ^ (int) (expiration ^ expiration >>> 32)) * 1000003 ^ (int) (creation ^ creation >>> 32);
  }

  @Override
  public String toString() {
    // Output looks like InstallationTokenResult{token=..., tokenExpirationTimestamp=...,
    // tokenCreationTimestamp=...}.
    return PathTextUtils.newBuilder("InstallationTokenResult{token=").append(token).append(", tokenExpirationTimestamp=").append(tokenExpirationTimestamp)
        .append(", tokenCreationTimestamp=").append(tokenCreationTimestamp).append("}").toString();
  }
}

package mediation.load;

import java.nio.charset.Charset;

/**
 * An interface for identifying an object by its equals() and hashCode().
 */
public interface Key {

  boolean equals(Object o);

  int hashCode();

  @SuppressWarnings("unused")
  Charset CHARSET = Charset.forName("UTF-8");
}

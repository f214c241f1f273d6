/*
 * Integer ids for seven XML resources: backup rules, data extraction rules, two file path sets and
 * three network security configurations.
 */
package tv.solrozo;

public final class R$xml {
  public static int backup_rules = 2131951620;

  public static int data_extraction_rules = 2131951627;

  public static int file_provider_paths = 2131951628;

  public static int network_security_config = 2131951634;

  public static int network_security_config_debug = 2131951635;

  public static int network_security_config_qa = 2131951636;

  public static int nmssp_file_path = 2131951638;

  private R$xml() {
  }
}

package happy.merge.pigpig;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "happy.crazy.gemgem";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "guanwangsdk";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.3";
  public static final String BuildChannel = "";
}

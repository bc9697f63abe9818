package happy.merge.pigpig;

public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE = "happy.crazy.gemgem.permission.C2D_MESSAGE";
    public static final String KW_SDK_BROADCAST = "happy.crazy.gemgem.permission.KW_SDK_BROADCAST";
  }
}

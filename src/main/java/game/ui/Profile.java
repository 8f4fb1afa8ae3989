package game.ui;

public final class Profile {
    public short code;
    public short altCode;
    public int amount = 0;
    private int extra;
    public boolean ready = false;

    public Profile() {
    }

    public Profile(int value) {
        this.code = (short) (byte) value;
    }

    public static Profile findByCode(short code) {
        int index;
        for (index = 0; index < BoardView.profiles.size(); ++index) {
            Profile profile = (Profile) BoardView.profiles.elementAt(index);
            if (profile.code == code) {
                return profile;
            }
        }

        return null;
    }

    public static Profile findByAltCode(short altCode) {
        int index;
        for (index = 0; index < BoardView.profiles.size(); ++index) {
            Profile profile = (Profile) BoardView.profiles.elementAt(index);
            if (profile.altCode == altCode) {
                return profile;
            }
        }

        return null;
    }

    public static Profile copyInto(Profile source, Profile target) {
        target.code = source.code;
        target.amount = source.amount;
        target.extra = source.extra;
        target.altCode = source.altCode;
        return target;
    }
}

package game.ui;

public final class Account { public String name;
 public int level;
 public String realm;
 public Account() {}
 public Account( String name, String realm) {
  this.name = name;
  this.realm = realm.toLowerCase();
 }
}

package cn.beldarix.baseframe.basebean;

/**
 * The answer to a login: the token the requests carry and the user's id.
 */
public class LoginBean extends BaseDataBean {
    private String token;
    private int userId;

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }
}

/*
 * Maps close codes to named constants: 3100 to 3103 and 3001 to 3003. create does a linear scan of
 * values() and returns null for any code not listed, so callers must check for null.
 */
package app.im.socket.code;

/**
 * Close status codes with their numeric values.
 *
 */
public enum CloseCode
{
    CLIENT_CLOSE(3100),
    FORCE_OFFLINE(3101),
    CLIENT_QUIT(3102),
    LOGIN_LIMIT_QUIT(3103),
    ILLEGAL_ARGUMENT(3001),
    USER_VERIFY_FAIL(3002),
    LOGIN_LIMIT(3003);
    
    private int code;
    
    private CloseCode(int code)
    {
        this.code = code;
    }
    
    public static CloseCode create(int code) 
    {
        for(CloseCode status : values()){
            if(code == status.code){
                return status;
            }
        }
        return null;
    }
    
    public int getCode() {
        return code;
    }
}

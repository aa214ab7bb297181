package cn.beldarix.baseframe.basebean;

/**
 * Base of the beans: a title, type and icon for plain list rows, and an image size measured once and kept.
 */
public class BaseDataBean {
    private String titleBase;
    private int typeBase;
    private int imgResourceBase;
    private int heightImg;
    private int widthImg;

    public String getTitleBase() {
        return titleBase;
    }

    public void setTitleBase(String titleBase) {
        this.titleBase = titleBase;
    }

    public int getTypeBase() {
        return typeBase;
    }

    public void setTypeBase(int typeBase) {
        this.typeBase = typeBase;
    }

    public int getImgResourceBase() {
        return imgResourceBase;
    }

    public void setImgResourceBase(int imgResourceBase) {
        this.imgResourceBase = imgResourceBase;
    }

    public int getHeightImg() {
        return heightImg;
    }

    public void setHeightImg(int heightImg) {
        this.heightImg = heightImg;
    }

    public int getWidthImg() {
        return widthImg;
    }

    public void setWidthImg(int widthImg) {
        this.widthImg = widthImg;
    }


}

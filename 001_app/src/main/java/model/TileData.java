/*
 * Holds one mutable record: three long ids, two float coordinates, two int tile indices, four more
 * float values and a double. Each field is read and written through a plain getter and setter with
 * no checks or computation.
 */
package model;

public class TileData {

    /**
     * Every field starts at zero until it is set, so an id of 0 cannot be told apart from an id
     * that was never set.
     */
    private long id;
    private long prevId;
    private long nextId;

    private float x;
    private float y;

    /**
     * The tile indices are set independently of x and y; nothing in this class derives one from
     * the other.
     */
    private int tileX;
    private int tileY;

    private float length;
    private float angle;
    private float radius;

    private float rotation;

    private double yRest;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPrevId() {
        return prevId;
    }

    public void setPrevId(long prevId) {
        this.prevId = prevId;
    }

    public long getNextId() {
        return nextId;
    }

    public void setNextId(long nextId) {
        this.nextId = nextId;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getTileX() {
        return tileX;
    }

    public void setTileX(int tileX) {
        this.tileX = tileX;
    }

    public int getTileY() {
        return tileY;
    }

    public void setTileY(int tileY) {
        this.tileY = tileY;
    }

    public float getLength() {
        return length;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public double getYRest() {
        return yRest;
    }

    public void setYRest(double yRest) {
        this.yRest = yRest;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }    
}
